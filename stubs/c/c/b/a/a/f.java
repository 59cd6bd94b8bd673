package c.c.b.a.a;

/**
 * Stand-in for the ad SDK's banner sizes; j is the one the app asks for.
 */
public class f {
    public static final f j = new f();
}

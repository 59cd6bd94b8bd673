package c.c.b.a.a;

/**
 * Stand-in for the ad SDK's ad request, built from its builder a_2. It carries nothing: no ad is
 * ever fetched.
 */
public class e {
    public e(a_2 builder) {
    }

    public static class a_2 {
    }
}

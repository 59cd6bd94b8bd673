package c.c.b.a.a;

/**
 * Stand-in for the ad SDK's listener: m() is called when an ad is done (loaded or closed).
 */
public interface c_2 {
    void m();
}

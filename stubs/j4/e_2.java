// Stand-in for the consent SDK's (User Messaging Platform) FormError, under the obfuscated name j4.e_2 that the code
// uses; no registry serves the SDK.
package j4;

public final class e_2 {
    /** Error code. */
    public final int a;
    /** Error message. */
    public final String b;

    public e_2(int a, String b) {
        this.a = a;
        this.b = b;
    }
}

/*
 * Both constructors accept call settings and keep none of them, so an instance holds no state.
 */
package unnamed;

public class CallConfig {
    public CallConfig(String first, String second, String third, String fourth, boolean flag) {
    }

    public CallConfig(String first, String second, String third, String fourth, String fifth, String sixth, boolean flag, int number, int otherNumber) {
    }
}

/*
 * Enumerates eleven locales, each tied to an integer code by its constructor; getValue gives the
 * code and fromValue turns it back into the constant.
 */
package net.mirivio.protobuf.common;

public enum Locale {
    EN_US(1), DE_DE(2), EN_GB(3), ES_ES(4), FR_FR(5), IT_IT(6), RU_RU(7), ZH_HANS_CN(8), PT_BR(9), NL_NL(10), CA_ES(11);

    private int value;

    private Locale(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Each code from 1 to 11 maps back to its own constant, so fromValue(x.getValue()) returns x;
     * any other code, such as 0 or 12, returns null.
     */
    public static Locale fromValue(int intValue) {
        switch (intValue) {
            case 1:
                return EN_US;
            case 2:
                return DE_DE;
            case 3:
                return EN_GB;
            case 4:
                return ES_ES;
            case 5:
                return FR_FR;
            case 6:
                return IT_IT;
            case 7:
                return RU_RU;
            case 8:
                return ZH_HANS_CN;
            case 9:
                return PT_BR;
            case 10:
                return NL_NL;
            case 11:
                return CA_ES;
            default:
                return null;
        }
    }


}

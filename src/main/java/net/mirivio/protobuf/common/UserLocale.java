/*
 * Enumerates ten user locales with codes 1 to 10. Unlike Locale it has no EN_GB, so the shared
 * names carry different codes from ES_ES onward: ES_ES is 4 in Locale but 3 here, so codes must
 * not be passed between the two enums.
 */
package net.mirivio.protobuf.common;

public enum UserLocale {
    EN_US(1), DE_DE(2), ES_ES(3), FR_FR(4), IT_IT(5), RU_RU(6), ZH_HANS_CN(7), PT_BR(8), NL_NL(9), CA_ES(10);

    private int value;

    private UserLocale(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for any code outside 1 to 10.
     */
    public static UserLocale fromValue(int intValue) {
        switch (intValue) {
            case 1:
                return EN_US;
            case 2:
                return DE_DE;
            case 3:
                return ES_ES;
            case 4:
                return FR_FR;
            case 5:
                return IT_IT;
            case 6:
                return RU_RU;
            case 7:
                return ZH_HANS_CN;
            case 8:
                return PT_BR;
            case 9:
                return NL_NL;
            case 10:
                return CA_ES;
            default:
                return null;
        }
    }


}

package syvelio.mage.codec.language.bm;

/**
 * 表示该库支持的名称类型。
 */
public enum NameType {

    /**
     * Ashkenazi姓氏
     */
    ASHKENAZI("ash"),

    /**
     * 通用名称（也适用于希伯来语名称的应用）
     */
    GENERIC("gen"),

    /**
     * Sephardic surnames姓氏
     */
    SEPHARDIC("sep");

    // Constructors -------------------------------------------------------------------------------

    /**
     * 构造新枚举。
     *
     * @param name 语言名称
     */
    private NameType(final String name) {
    }

}

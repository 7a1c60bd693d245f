package syvelio.mage.codec.language.bm;

/**
 * 规则类型。
 */
public enum RuleType {

    /**
     * 近似于常规音标码，即没有音标。
     */
    APPROX("approx"),

    /**
     * 表示完全匹配。
     */
    EXACT("exact"),

    /**
     * 默认规则。<br>
     * 它是 "常规" 用者的首选选项。
     */
    RULES("rules");

    /**
     * Each constant passes its lowercase label here, e.g. RULES passes "rules".
     */
    private RuleType(final String name) {
    }

}

package app.ui;

/**
 * Member levels as the member API names them (VipMember.StatusTypeDef): value is the stored
 * type, code its lower-case form compared case-insensitively.
 */
public enum MemberLevel {
    Normal("Normal", "normal"),
    LocationVip("LocationVip", "locationvip");

    /**
     * value must equal the stored type exactly, while code is meant for case-insensitive matching,
     * so a new level needs both kept in step.
     */
    public final String value;
    public final String code;

    MemberLevel(String value, String code) {
        this.value = value;
        this.code = code;
    }
}

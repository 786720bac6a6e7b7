/*
 * Names each equipment model and gives it a display name. FileManager stores a model as its
 * ordinal and reads it back with values()[n], so the order of these constants is part of the save
 * format. Inserting, removing or reordering them changes which model an existing save loads, and
 * an ordinal past the end throws on load.
 */
package com.talritia.Helpers;

public enum ItemModelEnum {
    SCYTHE("Scythe Of Death"),
    LANCE("Lance A Lot"),
    AXE("Viking Axe"),
    STAFF("Wizard Staff"),
    SWORD_RUNE("Excalibur"),
    STAFF_RAVEN("Oath Of Crows"),
    HAMMER_RAMDOOM("Hammer Of Ramdoom"),
    HELMET_BONE("Bone Helmet"),
    HELMET_KNIGHT("Knight Helmet"),
    HELMET_VIKING("Viking Helmet"),
    HELMET_WIZARD("Wizard Hat"),
    HELMET_RUNE("Crusader Of Runes"),
    RING_BLUE("Blue Ring"),
    RING_RED("Red Ring"),
    RING_GREEN("Green Ring"),
    RING_PURPLE("Purple Ring"),
    SWORD("Sword"),
    HALBERD("Halberd"),
    HELMET_UNICORN("Robot Unicorn Helmet"),
    SCYTHE_WING("War Scythe"),
    STEAMCANNON("Steamcannon"),
    HELMET_CANNON("Full Cannon Kakapo"),
    STAFF_MOON("Moonstaff"),
    SWORD_GHOST("Ghostblade"),

    HELMET_ICE("Frozen Jaws"),

    HELMET_PILOT("Pilot Helmet"),
    SWORD_JUDGEMENT("Lightbringer"),
    SWORD_ANGELIC_BLUE("Gabriel"),
    SWORD_ANGELIC_RED("Michael"),
    SWORD_ANGELIC_PURPLE("Raphael"),

    HELMET_GASMASK("Gasmask Of Doom"),
    HELMET_GOGGLES_ENGINEER("Engineer Goggles"),
    HAMMER_ENGINEER("Engineer Hammer"),
    AXE_FIRE("Impure Cleaver"),
    RING_ENGINEER("Engineer Ring"),
    BLADE_SUNBLADE("Sunblade"),


    HELMET_SUNLORD("Crown of the Sunlord"),
    BLADE_MOONBLADE("Moonblade"),
    HELMET_MOONLORD("Crown of the Moonlord"),

    BLACK_BOW("Black Bow"),
    BOW("Bow"),
    HELMET_WARLOCK("Warlock Mask"),
    CELESTIAL_BOW("Celestial Bow");

    private final String name;

    private ItemModelEnum(String name) {
        this.name = name;
    }

    /**
     * Returns the display name rather than the constant name, e.g. "Lance A Lot" for LANCE, while
     * name() still gives the constant.
     */
    public String toString() {
        return this.name;
    }
}

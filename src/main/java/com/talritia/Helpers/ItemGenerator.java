/*
 * Builds randomised equipment (weapons, helmets, rings) for drops, a ten-slot shop, ad rewards and
 * forging, all through one lazily created shared instance. getNewItem rolls a rarity from
 * caller-given thresholds, picks a stage-gated model and hands off to getRandomItem. getRandomItem
 * fills a nine-slot stat vector (slots 0 to 6 are attributes, with slot 3 holding crit, and 7 and
 * 8 hold min and max attack) and then chooses a skill. Mythic items come instead from fixed
 * per-model layouts in getMythicItem. The shop and reward methods derive scaling from the saved
 * scaling distance and pass the saved unlocked stage. forgeItem merges several items' stats into
 * one item a rarity higher.
 */
package com.talritia.Helpers;

import com.badlogic.gdx.Gdx;
import com.talritia.GameObjects.Item;
import com.talritia.GameObjects.Item.ItemRarity;
import com.talritia.GameObjects.Item.ItemSet;
import com.talritia.GameObjects.Item.ItemType;
import com.talritia.GameObjects.Item.Skill;

import java.util.Collections;
import java.util.Random;
import java.util.Vector;

public class ItemGenerator {

    /**
     * Chance of the RAMDOOM hammer in a shop slot or refill, checked as nextInt(250) < 1, so one
     * in 250.
     */
    private static final int RAMDOOM_CHANCE = 250;
    /**
     * Multiplier on the scaling derived from saved distance; for example distance 250 gives (25 +
     * 4) * 1.1 = 31.9, truncated to 31.
     */
    private static final float ITEM_SCALING = 1.1f;

    /**
     * Created on the first getInstance call and then reused, so shop stock persists between
     * callers.
     */
    private static ItemGenerator instance = null;

    /**
     * Shared generator for the rarity, stat, crit and skill rolls; the model pickers create their
     * own local Random instead.
     */
    private Random r;

    /**
     * Passed into every Item this class builds; this class only ever sets it to NONE, and
     * getNewItem resets it on each call.
     */
    private ItemSet item_set = ItemSet.NONE;

    /**
     * Current shop stock, ten entries once generated; callers receive this same vector, so their
     * view changes when slots are replaced.
     */
    private Vector<Item> shop_items;

    /**
     * Private so that the only instance comes through getInstance.
     */
    private ItemGenerator()
    {
        r = new Random();

        shop_items = new Vector<Item>();
    }

    public static ItemGenerator getInstance()
    {
        if (instance == null)
        {
            instance = new ItemGenerator();
        }

        return instance;
    }

    /**
     * All thresholds are compared against one roll in [0,1), so they must rise in the order
     * mythic, legendary, epic, blue for each band to be reachable. With the shop values 0.001,
     * 0.15, 0.4 and 0.7, a roll of 0.3 gives EPIC and 0.85 gives NORMAL. A scaling of at least 4
     * keeps every nextInt bound used downstream positive.
     */
    public Item getNewItem(float mythic, float legendary, float epic, float blue, int scaling, int stage)
    {
        item_set = ItemSet.NONE;

        Item item = null;
        float roll = r.nextFloat();
        ItemRarity rarity;

        // The mythic path only returns when the stage unlocks a mythic; otherwise the same roll,
        // which is also below legendary, falls through as LEGENDARY.
        if (roll < mythic)
        {
            item = getNewMythicItem(scaling, stage);
            if (item != null)
                return item;
        }

        if (roll < legendary) {
            rarity = ItemRarity.LEGENDARY;
        }
        else if (roll < epic)
        {
            rarity = ItemRarity.EPIC;
        }
        else if (roll < blue)
        {
            rarity = ItemRarity.RARE;
        }
        else
        {
            rarity = ItemRarity.NORMAL;
        }

        // The item type is chosen uniformly among weapon, helmet and ring, independent of rarity.
        switch (r.nextInt(3))
        {
            case 0:
                item = getRandomItem(ItemType.WEAPON, getRandomWeaponModel(rarity, stage), rarity, scaling);
                break;
            case 1:
                item = getRandomItem(ItemType.HELMET, getRandomHelmetModel(rarity, stage), rarity, scaling);
                break;
            case 2:
                item = getRandomItem(ItemType.RING, getRandomRingModel(rarity, stage), rarity, scaling);
                break;
        }

        return item;
    }

    /**
     * The mythic pool grows with the stage: there is none up to stage 8 (the method returns null),
     * then the sunblade and sunlord helmet above 8, plus the celestial bow above 17. For example,
     * at stage 10 nextInt(2) picks one of the first two.
     */
    private Item getNewMythicItem(int scaling, int stage)
    {
        Item item = null;
        int mythic = 0;
        if (stage > 8)
            mythic = mythic + 2;
        if (stage > 17)
            mythic = mythic + 1;
        if (mythic == 0)
            return item;

        switch (r.nextInt(mythic)) {
            case 0:
                item = getMythicItem(ItemModelEnum.BLADE_SUNBLADE, scaling);
                break;
            case 1:
                item = getMythicItem(ItemModelEnum.HELMET_SUNLORD, scaling);
                break;
            case 2:
                item = getMythicItem(ItemModelEnum.CELESTIAL_BOW, scaling);
                break;
        }

        return item;
    }

    /**
     * The model counts grow with the stage and index the case lists in order, so a new model must
     * go where its unlock threshold adds one. At stage 9 the legendary count is 3+3+1+1 = 8 (cases
     * 0 to 7) and the lower count is 3+1+1 = 5 (cases 0 to 4). Above stage 17 they reach 10 and 6,
     * matching the last cases; the trailing return is only a fallback.
     */
    private ItemModelEnum getRandomWeaponModel(ItemRarity rarity, int stage)
    {
        Random r = new Random();
        int legendary = 3;
        int epic_and_lower = 3;
        if (stage > 3)
        {
            legendary = legendary + 3;
            epic_and_lower ++;
        }
        if (stage > 5)
            legendary ++;
        if (stage > 8)
        {
            legendary ++;
            epic_and_lower ++;
        }
        if (stage > 12)
        {
            legendary = legendary + 1;
            epic_and_lower = epic_and_lower + 1;
        }
        if (stage > 17)
        {
            legendary ++;
        }

        if (rarity == ItemRarity.LEGENDARY) {
            switch (r.nextInt(legendary)) {
                case 0:
                    return ItemModelEnum.SCYTHE;
                case 1:
                    return ItemModelEnum.SCYTHE_WING;
                case 2:
                    return ItemModelEnum.HAMMER_ENGINEER;
                case 3:
                    return ItemModelEnum.SWORD_ANGELIC_BLUE;
                case 4:
                    return ItemModelEnum.SWORD_ANGELIC_RED;
                case 5:
                    return ItemModelEnum.SWORD_ANGELIC_PURPLE;
                case 6:
                    return ItemModelEnum.BLACK_BOW;
                case 7:
                    return ItemModelEnum.STAFF_MOON;
                case 8:
                    return ItemModelEnum.AXE_FIRE;
                case 9:
                    return ItemModelEnum.SWORD_GHOST;
            }
        }
        else
        {
            switch (r.nextInt(epic_and_lower)) {
                case 0:
                    return ItemModelEnum.STAFF;
                case 1:
                    return ItemModelEnum.BOW;
                case 2:
                    return ItemModelEnum.LANCE;
                case 3:
                    return ItemModelEnum.SWORD;
                case 4:
                    return ItemModelEnum.HALBERD;
                case 5:
                    return ItemModelEnum.AXE;
            }
        }
        return ItemModelEnum.SCYTHE;
    }

    /**
     * Only the legendary pool grows with the stage, from 2 models up to 6 above stage 17; the
     * three lower-rarity helmets are always available. The final return is reached only if a count
     * outgrows its case list.
     */
    private ItemModelEnum getRandomHelmetModel(ItemRarity rarity, int stage)
    {
        Random r = new Random();
        int legendary = 2;
        int epic_and_lower = 3;
        if (stage > 4)
            legendary ++;
        if (stage > 8)
            legendary ++;
        if (stage > 12)
            legendary ++;
        if (stage > 17)
            legendary ++;

        if (rarity == ItemRarity.LEGENDARY) {
            switch (r.nextInt(legendary)) {
                case 0:
                    return ItemModelEnum.HELMET_BONE;
                case 1:
                    return ItemModelEnum.HELMET_GOGGLES_ENGINEER;
                case 2:
                    return ItemModelEnum.HELMET_UNICORN;
                case 3:
                    return ItemModelEnum.HELMET_PILOT;
                case 4:
                    return ItemModelEnum.HELMET_ICE;
                case 5:
                    return ItemModelEnum.HELMET_WARLOCK;
            }
        }
        else
        {
            switch (r.nextInt(epic_and_lower)) {
                case 0:
                    return ItemModelEnum.HELMET_WIZARD;
                case 1:
                    return ItemModelEnum.HELMET_VIKING;
                case 2:
                    return ItemModelEnum.HELMET_KNIGHT;
            }
        }
        return ItemModelEnum.HELMET_WIZARD;
    }

    /**
     * Each rarity maps to ring colours: LEGENDARY picks one of two, and the others have a single
     * choice. Every reachable inner case returns, so control never runs on into the next rarity's
     * case, and MYTHIC reaches the green default.
     */
    private ItemModelEnum getRandomRingModel(ItemRarity rarity, int stage)
    {
        Random r = new Random();
        switch (rarity){
            case LEGENDARY:
                switch (r.nextInt(2)){
                    case 0:
                        return ItemModelEnum.RING_RED;
                    case 1:
                        return ItemModelEnum.RING_ENGINEER;
                }
            case EPIC:
                switch (r.nextInt(1)){
                    case 0:
                        return ItemModelEnum.RING_PURPLE;
                }
            case RARE:
                switch (r.nextInt(1)){
                    case 0:
                        return ItemModelEnum.RING_BLUE;
                }
            case NORMAL:
                switch (r.nextInt(1)){
                    case 0:
                        return ItemModelEnum.RING_GREEN;
                }
        }

        return ItemModelEnum.RING_GREEN;
    }

    /**
     * Rolls one attribute value from scaling according to rarity. At scaling 20, LEGENDARY gives
     * 15 to 19, EPIC 10 to 19, RARE and NORMAL 5 to 19, and MYTHIC exactly 20. nextInt needs a
     * positive bound, so LEGENDARY needs a scaling of at least 4 and the others at least 2.
     */
    private int getStat(ItemRarity rarity, int scaling)
    {
        int stat = 0;
        switch (rarity)
        {
            case LEGENDARY:
                stat = 3*scaling/4 + r.nextInt(scaling/4);
                break;
            case EPIC:
                stat = scaling/2 + r.nextInt(scaling/2);
                break;
            case RARE:
                stat = scaling/4 + r.nextInt(3*scaling/4);
                break;
            case NORMAL:
                stat = scaling/4 + r.nextInt(3*scaling/4);
                break;
            case MYTHIC:
                stat = scaling;
                break;
            default:
                stat = 0;
                break;
        }

        return stat;
    }

    /**
     * Crit values by rarity are 10 to 14 for LEGENDARY, 5 to 14 for EPIC, and 1 to 14 for RARE and
     * NORMAL; MYTHIC keeps the starting 15, the highest any rarity can get.
     */
    public int getCrit(ItemRarity rarity)
    {
        int crit = 15;
        switch (rarity)
        {
            case LEGENDARY:
                crit = 10+r.nextInt(5);
                break;
            case EPIC:
                crit = 5+r.nextInt(10);
                break;
            case RARE:
                crit = 1+r.nextInt(14);
                break;
            case NORMAL:
                crit = 1+r.nextInt(14);
                break;
            case MYTHIC:
                break;
            default:
                crit = 0;
                break;
        }

        return crit;
    }

    /**
     * Builds an item from a nine-slot stat vector. Weapons get attack first, certain models get a
     * fixed attribute, and random empty slots are then filled up to the rarity's count. Skills are
     * chosen last, and a model-specific skill overrides the rolled one.
     */
    private Item getRandomItem(ItemType itemType, ItemModelEnum model, ItemRarity rarity, int scaling)
    {
        Vector<Integer> stats = new Vector<Integer>();

        // Zero marks a slot as empty for the random fill below.
        for (int i=0; i<9 ;i++) stats.add(0); //default stats

        if (itemType == ItemType.WEAPON)
        {
            // Attack spreads symmetrically around a rolled base; at scaling 20, an atk of 17 with
            // a range of 6 gives 11 to 23. The min is floored at 1, so it never reaches zero or
            // below.
            int atk = getStat(rarity, scaling);
            int range = r.nextInt(scaling/2);
            if (atk - range > 0)
                stats.set(7, atk - range); //min attack
            else
                stats.set(7,1);
            stats.set(8, atk + range); //max attack
        }

        int pre_def_stats = 0;

        // These models always carry their own attribute at full value: slot 1 for staffs and
        // caster helmets, slot 0 for the lance and axe, and slot 2 for bows. Setting pre_def_stats
        // to 1 makes the loops below skip their first, undiscounted pick, so the total count per
        // rarity stays the same.
        switch (model)
        {
            case STAFF:
                stats.set(1, (int)Math.ceil(getStat(rarity, scaling)));
                pre_def_stats = 1;
                break;
            case HELMET_WIZARD:
                stats.set(1, (int)Math.ceil(getStat(rarity, scaling)));
                pre_def_stats = 1;
                break;
            case HELMET_WARLOCK:
                stats.set(1, (int)Math.ceil(getStat(rarity, scaling)));
                pre_def_stats = 1;
                break;
            case STAFF_MOON:
                stats.set(1, (int)Math.ceil(getStat(rarity, scaling)));
                pre_def_stats = 1;
                break;
            case HELMET_ICE:
                stats.set(1, (int)Math.ceil(getStat(rarity, scaling)));
                pre_def_stats = 1;
                break;
            case LANCE:
                stats.set(0, (int)Math.ceil(getStat(rarity, scaling)));
                pre_def_stats = 1;
                break;
            case AXE:
                stats.set(0, (int)Math.ceil(getStat(rarity, scaling)));
                pre_def_stats = 1;
                break;
            case BOW:
                stats.set(2, (int)Math.ceil(getStat(rarity, scaling)));
                pre_def_stats = 1;
                break;
            case BLACK_BOW:
                stats.set(2, (int)Math.ceil(getStat(rarity, scaling)));
                pre_def_stats = 1;
                break;
        }

        Skill special_type = Skill.NONE;

        // Pick i is scaled by 1 - 0.1 * i and rounded up, so each further stat is weaker; for
        // example a LEGENDARY roll of 17 at i = 1 gives ceil(15.3) = 16.
        float decrease_percentage = 0.1F;
        int stat_num;

        // The number of random attributes is 5 for MYTHIC, 4 for LEGENDARY, 3 for EPIC, 2 for RARE
        // and 1 for NORMAL. The do-while redraws until it lands on a zero slot among 0 to 6; with
        // at most five picks in seven slots, a free slot always remains. Only LEGENDARY, EPIC and
        // MYTHIC roll a generic skill here.
        switch (rarity)
        {
            case LEGENDARY:
                for (int i=0; i<4 ;i++) {
                    if (i>=pre_def_stats) {
                        do {
                            stat_num = r.nextInt(7);
                        } while (stats.get(stat_num) != 0);
                        stats.set(stat_num, (int) Math.ceil(getStat(rarity, scaling) * (1-(decrease_percentage * i))));
                    }
                }
                special_type = getSpecialType(stats, ItemRarity.LEGENDARY);
                break;
            case EPIC:
                for (int i=0; i<3 ;i++) {
                    if (i>=pre_def_stats) {
                        do {
                            stat_num = r.nextInt(7);
                        } while (stats.get(stat_num) != 0);
                        stats.set(stat_num, (int) Math.ceil(getStat(rarity, scaling) * (1-(decrease_percentage * i))));
                    }
                }
                special_type = getSpecialType(stats, ItemRarity.EPIC);
                break;
            case RARE:
                for (int i=0; i<2 ;i++) {
                    if (i>=pre_def_stats) {
                        do {
                            stat_num = r.nextInt(7);
                        } while (stats.get(stat_num) != 0);
                        stats.set(stat_num, (int) Math.ceil(getStat(rarity, scaling) * (1-(decrease_percentage * i))));
                    }
                }
                break;
            case NORMAL:
                for (int i=0; i<1 ;i++) {
                    if (i>=pre_def_stats) {
                        do {
                            stat_num = r.nextInt(7);
                        } while (stats.get(stat_num) != 0);
                        stats.set(stat_num, (int) Math.ceil(getStat(rarity, scaling) * (1-(decrease_percentage * i))));
                    }
                }
                break;
            case MYTHIC:
                for (int i=0; i<5 ;i++) {
                    if (i>=pre_def_stats) {
                        do {
                            stat_num = r.nextInt(7);
                        } while (stats.get(stat_num) != 0);
                        stats.set(stat_num, (int) Math.ceil(getStat(rarity, scaling) * (1.0f-(decrease_percentage * i))));
                    }
                }
                special_type = getSpecialType(stats, ItemRarity.MYTHIC);
                break;
        }

        // When slot 3 is chosen, its scaled value is replaced by the rarity's crit roll, so crit
        // stays within the getCrit ranges instead of growing with scaling.
        if (stats.get(3)>0)
            stats.set(3,getCrit(rarity));

        // Model skills are applied last, so they replace any generic skill, even on RARE or NORMAL
        // items. Only epic bows get MULTISHOT; other bows keep whatever was rolled. Scythes have a
        // half chance of SCYTHESPIN, and because nextFloat is always below 1, SWORD_GHOST always
        // gets GHOSTWALK.
        switch (model)
        {
            case BLACK_BOW:
                special_type = Skill.VOLLEY;
                break;
            case BOW:
                if (rarity == ItemRarity.EPIC)
                    special_type = Skill.MULTISHOT;
                break;
            case HELMET_UNICORN:
                special_type = Skill.CHARGE;
                break;
            case HELMET_ICE:
                int roll = r.nextInt(3);
                switch (roll)
                {
                    case 0:
                        special_type = Skill.ICEBOLT;
                        break;
                    case 1:
                        special_type = Skill.ICEBIRD;
                        break;
                    case 2:
                        special_type = Skill.FLASHFROST;
                        break;
                }
                break;
            case SCYTHE:
            case SCYTHE_WING:
                float chc = r.nextFloat();
                if (chc < 0.5f)
                    special_type = Skill.SCYTHESPIN;
                break;
            case SWORD_GHOST:
                chc = r.nextFloat();
                if (chc < 1f)
                    special_type = Skill.GHOSTWALK;
                break;
        }

        return new Item(stats.get(0),stats.get(1),stats.get(2),stats.get(3),stats.get(4),stats.get(5),stats.get(6),stats.get(7),stats.get(8),itemType,special_type,model,rarity,item_set);
    }

    /**
     * Returns a fixed starter weapon with 3 in each of slots 0 to 2, attack 1 to 4, EPIC rarity
     * and FIREBALL, with no randomness involved.
     */
    public Item getTutorialItem()
    {
        return new Item(3,3,3,0,0,0,0,1,4,ItemType.WEAPON,Skill.FIREBALL,ItemModelEnum.SWORD,ItemRarity.EPIC,item_set);
    }

    /**
     * Builds a mythic item with a fixed stat layout per model. getStat returns scaling unchanged
     * for MYTHIC, so each attribute is scaling reduced by 10% per tier and rounded up; at scaling
     * 20 the first tiers are 20, 18, 16 and 14. Models without a case here return null.
     */
    public Item getMythicItem(ItemModelEnum name, int scaling)
    {
        Item item;
        // Shared attack for the weapon-style cases; nextInt needs a scaling of at least 2, and
        // min_atk always stays above zero because range is below scaling/2.
        int atk = getStat(ItemRarity.MYTHIC, scaling);
        int range = r.nextInt(scaling / 2);
        int min_atk = atk - range;
        int max_atk = atk + range;
        float dp = 0.1F;

        // Logged at debug level through the libGDX application logger.
        Gdx.app.debug("ItemGenerator","getMythicItem(): name: "+name.name());

        switch (name)
        {
            case HELMET_MOONLORD:
                item = new Item( (int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-dp)),0, getStat(ItemRarity.MYTHIC, scaling),0,
                (int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-2*dp)),(int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-3*dp)),
                        (int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-4*dp)),0,0,
                ItemType.HELMET, Skill.ECLIPSE, ItemModelEnum.HELMET_MOONLORD, ItemRarity.MYTHIC,
                        item_set);
                break;
            case BLADE_MOONBLADE:
                item = new Item((int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-dp)),0, getStat(ItemRarity.MYTHIC, scaling),getCrit(ItemRarity.MYTHIC),
                        (int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-2*dp)),(int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-3*dp)),
                        0,min_atk,max_atk, ItemType.WEAPON, Skill.SOULHARVEST, ItemModelEnum.BLADE_MOONBLADE, ItemRarity.MYTHIC,
                        item_set);
                break;
            case HELMET_SUNLORD:
                item = new Item((int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-dp)), getStat(ItemRarity.MYTHIC, scaling), 0,0,
                        (int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-2*dp)),(int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-3*dp)),
                        (int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-4*dp)),0,0,
                        ItemType.HELMET, Skill.PHOENIX, ItemModelEnum.HELMET_SUNLORD, ItemRarity.MYTHIC,
                        item_set);
                break;
            case BLADE_SUNBLADE:
                item = new Item((int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-dp)), getStat(ItemRarity.MYTHIC, scaling), 0,getCrit(ItemRarity.MYTHIC),
                        (int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-2*dp)),(int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-3*dp)),
                        0,min_atk,max_atk, ItemType.WEAPON, Skill.ASHBRINGER, ItemModelEnum.BLADE_SUNBLADE, ItemRarity.MYTHIC,
                        item_set);
                break;
            case HELMET_RUNE:
                item = new Item(getStat(ItemRarity.MYTHIC, scaling), 0, (int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-4*dp)),0,
                        (int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-2*dp)),(int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-3*dp)),
                        (int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-dp)),0,0,
                        ItemType.HELMET, Skill.RUNEHEAL, ItemModelEnum.HELMET_RUNE, ItemRarity.MYTHIC,
                        item_set);
                break;
            case SWORD_RUNE:
                item = new Item(getStat(ItemRarity.MYTHIC, scaling), 0, (int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-4*dp)),getCrit(ItemRarity.MYTHIC),
                        (int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-3*dp)),0,
                        (int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-2*dp)),min_atk,max_atk,
                        ItemType.WEAPON, Skill.BLOODRUNE, ItemModelEnum.SWORD_RUNE, ItemRarity.MYTHIC,
                        item_set);
                break;
            case STAFF_RAVEN:
                // The raven staff's slot 1 is rolled from 1.5 times the scaling, so 20 becomes 30.
                item = new Item(0, getStat(ItemRarity.MYTHIC, (int)(scaling * 1.5f)),0,getCrit(ItemRarity.MYTHIC),
                        (int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-3*dp)),(int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-4*dp)),
                        (int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-2*dp)),min_atk,max_atk,
                        ItemType.WEAPON, Skill.CROWSTORM, ItemModelEnum.STAFF_RAVEN, ItemRarity.MYTHIC,
                        item_set);
                break;
            case HAMMER_RAMDOOM:
                // This hammer ignores the shared attack roll: its attack spans 1 to three times
                // the scaling, for example 1 to 60 at scaling 20.
                item = new Item((int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-3*dp)), 0, getStat(ItemRarity.MYTHIC, scaling), getCrit(ItemRarity.MYTHIC),
                        (int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-dp)),(int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-4*dp)),0,
                        1,getStat(ItemRarity.MYTHIC, scaling)*3,
                        ItemType.WEAPON, Skill.CHAOS, ItemModelEnum.HAMMER_RAMDOOM, ItemRarity.MYTHIC,
                        item_set);
                break;
            case STEAMCANNON:
                item = new Item((int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-3*dp)), 0, getStat(ItemRarity.MYTHIC, scaling), getCrit(ItemRarity.MYTHIC),
                        (int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-dp)),(int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-4*dp)),0,
                        min_atk, max_atk,
                        ItemType.WEAPON, Skill.OVERLOAD, ItemModelEnum.STEAMCANNON, ItemRarity.MYTHIC,
                        item_set);
                break;
            case HELMET_CANNON:
                // Although it is a helmet, the cannon helmet also carries the rolled min and max
                // attack.
                item = new Item(0, (int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-3*dp)), getStat(ItemRarity.MYTHIC, scaling), getCrit(ItemRarity.MYTHIC),
                        (int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-dp)),(int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-4*dp)),0,
                        min_atk, max_atk,
                        ItemType.HELMET, Skill.WARMACHINE, ItemModelEnum.HELMET_CANNON, ItemRarity.MYTHIC,
                        item_set);
                break;
            case CELESTIAL_BOW:
                item = new Item((int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-3*dp)), 0, getStat(ItemRarity.MYTHIC, scaling), getCrit(ItemRarity.MYTHIC),
                        (int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-dp)),(int)Math.ceil(getStat(ItemRarity.MYTHIC, scaling)*(1.0f-4*dp)),0,
                        min_atk, max_atk,
                        ItemType.WEAPON, Skill.DRILLSHOT, ItemModelEnum.CELESTIAL_BOW, ItemRarity.MYTHIC,
                        item_set);
                break;
            default:
                item = null;
                break;
        }

        return item;
    }

    /**
     * Picks a generic skill from a pool that widens with the saved unlocked stage: 7 entries, 10
     * above stage 4, and 11 above stage 8. The spell skills fireball, icebolt, mana shield,
     * earthquake and laser need slot 1 above zero; otherwise the method calls itself to redraw.
     * Other entries such as berserk, vampire and heal are always accepted, so the redraw ends with
     * probability one.
     */
    private Skill getSpecialType(Vector<Integer> stats, ItemRarity rarity)
    {
        Skill special_type;
        int skill_selection = 7;
        if (SaveDataManager.getInstance().getStageUnlocked() > 4)
            skill_selection = skill_selection + 3;
        if (SaveDataManager.getInstance().getStageUnlocked() > 8)
            skill_selection = skill_selection + 1;
        // Default in case the switch matches nothing; with a bound of at most 11, every drawn
        // value has a case.
        special_type = Skill.BERSERK;

        switch (r.nextInt(skill_selection))
        {
            case 0:
                special_type = Skill.BERSERK;
                break;
            case 1:
                special_type = Skill.VAMPIRE;
                break;
            case 2:
                special_type = Skill.FIREBALL;
                break;
            case 3:
                special_type = Skill.EARTHQUAKE;
                break;
            case 4:
                special_type = Skill.HEAL;
                break;
            case 5:
                special_type = Skill.LASER;
                break;
            case 6:
                special_type = Skill.ICEBOLT;
                break;
            case 7:
                special_type = Skill.MANASHIELD;
                break;
            case 8:
                special_type = Skill.FIREBIRD;
                break;
            case 9:
                special_type = Skill.ICEBIRD;
                break;
            case 10:
                special_type = Skill.FLASHFROST;
                break;
        }

        if (stats.get(1)<=0 && (special_type == Skill.FIREBALL || special_type == Skill.ICEBOLT || special_type == Skill.MANASHIELD || special_type == Skill.EARTHQUAKE || special_type == Skill.LASER))
        {
            special_type = getSpecialType(stats, rarity);
        }

        return special_type;
    }

    /**
     * Generates stock on the first request and afterwards returns the same vector without
     * rerolling.
     */
    public Vector<Item> getShopItems()
    {
        if (shop_items.isEmpty())
        {
            generateShopItems();
        }
        return shop_items;
    }

    /**
     * Always rerolls all ten slots, replacing the previous stock in place.
     */
    public Vector<Item> getNewRandomShopItems()
    {
        generateShopItems();
        return shop_items;
    }

    /**
     * Each of the ten slots has a 1 in 250 chance of the RAMDOOM hammer; otherwise it gets a
     * normal roll with cumulative shop thresholds of 0.1% mythic, 15% legendary, 40% epic and 70%
     * rare. Scaling comes from saved distance, so a distance of 250 gives 31.
     */
    private void generateShopItems()
    {
        // Clearing first keeps the stock at exactly ten entries.
        shop_items.clear();
        for (int i=0; i<10; i++) {
            if (r.nextInt(RAMDOOM_CHANCE) < 1)
            {
                shop_items.add(getMythicItem(ItemModelEnum.HAMMER_RAMDOOM, (int) (((int) (SaveDataManager.getInstance().getScalingDistance() / 10f) + 4) * ITEM_SCALING)));
            }
            else {
                shop_items.add(getNewItem(0.001f, 0.15f, 0.4f, 0.7f, (int) (((int) (SaveDataManager.getInstance().getScalingDistance() / 10f) + 4) * ITEM_SCALING), SaveDataManager.getInstance().getStageUnlocked()));
            }
        }
    }

    /**
     * Returns the item at the index and refills that same slot at once, so the shop never shrinks.
     * The index must lie within the stock, because Vector.get throws otherwise; a shop that was
     * never generated returns null.
     */
    public Item takeShopItem(int num)
    {
        if (shop_items.isEmpty())
            return null;
        else {
            Item item = shop_items.get(num);
            if (r.nextInt(RAMDOOM_CHANCE) < 1)
            {
                shop_items.set(num, getMythicItem(ItemModelEnum.HAMMER_RAMDOOM, (int) (((int) (SaveDataManager.getInstance().getScalingDistance() / 10f) + 4) * ITEM_SCALING)));
            }
            else {
                shop_items.set(num, getNewItem(0.001f, 0.15f, 0.4f, 0.7f, (int) (((int) (SaveDataManager.getInstance().getScalingDistance() / 10f) + 4) * ITEM_SCALING), SaveDataManager.getInstance().getStageUnlocked()));
            }
            return item;
        }
    }

    /**
     * The RAMDOOM hammer comes first with a 5% chance. Otherwise, because the epic threshold is 1,
     * every non-mythic roll is at least EPIC. A mythic comes 3% of the time when the stage allows,
     * and cumulatively 70% of rolls are legendary.
     */
    public Item getAdRewardItem()
    {
        Item item;
        if (r.nextFloat() < 0.05f) //higher chance to get ramdoom as ad reward
            item = getMythicItem(ItemModelEnum.HAMMER_RAMDOOM, (int) (((int) (SaveDataManager.getInstance().getScalingDistance() / 10f) + 4) * ITEM_SCALING));
        else
            item = getNewItem(0.03f, 0.7f, 1f, 1f, (int) (((int) (SaveDataManager.getInstance().getScalingDistance() / 10f) + 4) * ITEM_SCALING), SaveDataManager.getInstance().getStageUnlocked());

        return item;
    }

    /**
     * Merges the given items into one item of the next rarity up, taking the first item's rarity
     * as the base. With result_model null, the type follows the inputs; a non-null result_model
     * selects a fixed special result.
     */
    public Item forgeItem(Vector<Item> forge_items, ItemModelEnum result_model)
    {
        ItemRarity rarity = null;
        int stats_to_keep = 0;
        // Raises the rarity one step and sets how many attributes the result may keep: NORMAL to
        // RARE keeps 2, RARE to EPIC 3, EPIC to LEGENDARY 4, and LEGENDARY to MYTHIC 5.
        switch (forge_items.get(0).getRarity())
        {
            case LEGENDARY:
                rarity = ItemRarity.MYTHIC;
                stats_to_keep = 5;
                break;
            case EPIC:
                rarity = ItemRarity.LEGENDARY;
                stats_to_keep = 4;
                break;
            case RARE:
                rarity = ItemRarity.EPIC;
                stats_to_keep = 3;
                break;
            case NORMAL:
                rarity = ItemRarity.RARE;
                stats_to_keep = 2;
                break;
        }

        Vector<Integer> stats = new Vector<Integer>();

        int stat_count = 0;
        int stat;

        Vector<Integer> statSorter = new Vector<Integer>();

        // Example for one slot with values 12, 8 and 4: 12 + (int)(8/4) + (int)(4/16) = 12 + 2 + 0
        // = 14. Zeros sort last and do not raise the divider. Only slots 0 to 6 count toward
        // stat_count, so the attack slots are merged but never removed.
        for (int i = 0; i < 9; i++) {
            stat = 0;
            float divider = 1.0f;
            statSorter.clear();
            for (Item itm : forge_items){
                statSorter.add(itm.getStats().get(i));
            }
            Collections.sort(statSorter, Collections.reverseOrder());
            // strongest value counts fully, every further non-zero value counts a quarter of the previous weight
            for (int j=0; j <statSorter.size(); j++)
            {
                stat = stat + ((int)(statSorter.get(j)/divider));
                if (statSorter.get(j)>0)
                    divider = divider * 4f;
            }

            stats.add(stat);
            if (stat > 0 && i < 7)
                stat_count ++;
        }

        int weakest_stat;
        int weakest_stat_pos;

        // Removes the weakest attribute until only stats_to_keep remain. A crit in slot 3 above 10
        // is never chosen as weakest, but it is capped at 15 when scanned. The scan starts from
        // slot 0, and a zero there lets the first positive slot take over.
        while(stat_count > stats_to_keep)
        {
            weakest_stat = stats.get(0);
            weakest_stat_pos = 0;
            for (int i=1; i<7; i++)
            {
                if (stats.get(i)>0 && (weakest_stat == 0 || stats.get(i) < weakest_stat))
                {
                    if (i==3 && stats.get(3)>10)
                    {
                        if (stats.get(3)>15)
                            stats.set(3,15);
                    }
                    else {
                        weakest_stat = stats.get(i);
                        weakest_stat_pos = i;
                    }
                }
            }
            stats.set(weakest_stat_pos,0);
            stat_count --;
        }

        ItemType itemType = null;
        ItemModelEnum model = null;

        // Without a fixed result model, the type is drawn in proportion to the inputs' types, with
        // each counted item worth one third. With two helmets and a weapon, a roll below 0.667
        // gives a helmet and the rest give a weapon, leaving no ring chance. The type codes are 0
        // for helmet, 1 for ring and 2 for weapon.
        if (result_model == null) {
            int helmet_cnt = 0;
            int weapon_cnt = 0;
            int ring_cnt = 0;

            for (Item itm : forge_items) {
                switch (itm.getType()) {
                    case HELMET:
                        helmet_cnt++;
                        break;
                    case WEAPON:
                        weapon_cnt++;
                        break;
                    case RING:
                        ring_cnt++;
                        break;
                }
            }
            float roll = r.nextFloat();
            int type_choice;

            if (roll < helmet_cnt / 3f)
                type_choice = 0;
            else {
                roll = roll - (helmet_cnt / 3f);
                if (roll < weapon_cnt / 3f)
                    type_choice = 2;
                else
                    type_choice = 1;
            }

            switch (type_choice) {
                case 0:
                    itemType = ItemType.HELMET;
                    model = getRandomHelmetModel(rarity, SaveDataManager.getInstance().getStageUnlocked());
                    // Non-weapons drop the merged attack range.
                    stats.set(7, 0);
                    stats.set(8, 0);
                    break;
                case 1:
                    itemType = ItemType.RING;
                    model = getRandomRingModel(rarity, SaveDataManager.getInstance().getStageUnlocked());
                    stats.set(7, 0);
                    stats.set(8, 0);
                    break;
                case 2:
                    itemType = ItemType.WEAPON;
                    model = getRandomWeaponModel(rarity, SaveDataManager.getInstance().getStageUnlocked());
                    break;
            }
        }

        Skill special_type = Skill.NONE;

        // RARE results carry no skill. For higher results, inputs that all share fireball or
        // icebolt upgrade that skill; otherwise a fresh generic skill is rolled against the merged
        // stats.
        if (rarity != ItemRarity.RARE) {
            special_type = checkSkillUpgrade(forge_items);
            if (special_type == Skill.NONE)
                special_type = getSpecialType(stats, rarity);
        }

        // A requested result model overrides type, model and skill; its stats keep the attack
        // slots because no type branch zeroed them.
        if (result_model != null) {
            switch (result_model) {
                case SWORD_JUDGEMENT:
                    itemType = ItemType.WEAPON;
                    model = ItemModelEnum.SWORD_JUDGEMENT;
                    special_type = Skill.JUDGEMENT;
                    break;
                case HELMET_GASMASK:
                    itemType = ItemType.HELMET;
                    model = ItemModelEnum.HELMET_GASMASK;
                    special_type = Skill.GASGRENADE;
                    break;
            }
        }
        else if (rarity == ItemRarity.MYTHIC)
        {
            switch (itemType)
            {
                case HELMET:
                case RING:
                    itemType = ItemType.HELMET;
                    switch (r.nextInt(2))
                    {
                        case 0:
                            model = ItemModelEnum.HELMET_CANNON;
                            special_type = Skill.WARMACHINE;
                            break;
                        case 1:
                            model = ItemModelEnum.HELMET_SUNLORD;
                            special_type = Skill.PHOENIX;
                            break;
                    }
                    break;
                case WEAPON:
                    switch (r.nextInt(2))
                    {
                        case 0:
                            model = ItemModelEnum.BLADE_SUNBLADE;
                            special_type = Skill.ASHBRINGER;
                            break;
                        case 1:
                            model = ItemModelEnum.STEAMCANNON;
                            special_type = Skill.OVERLOAD;
                            break;
                    }
                    break;
            }
        }

        return new Item(stats.get(0),stats.get(1),stats.get(2),stats.get(3),stats.get(4),stats.get(5),stats.get(6),stats.get(7),stats.get(8),itemType, special_type, model, rarity, item_set);
    }

    /**
     * Returns an upgraded skill only when every input shares one skill: FIREBALL becomes FIRESTORM
     * and ICEBOLT becomes BLIZZARD, while any other skill or a mismatch gives NONE. The list must
     * hold at least one item.
     */
    private Skill checkSkillUpgrade(Vector<Item> forge_items)
    {
        Skill skill = forge_items.get(0).getSkill();
        for (int i=1; i<forge_items.size(); i++) {
            if (skill != forge_items.get(i).getSkill())
                return Skill.NONE;
        }

        switch (skill)
        {
            case FIREBALL:
                return Skill.FIRESTORM;
            case ICEBOLT:
                return Skill.BLIZZARD;
            default:
                return Skill.NONE;
        }
    }
}

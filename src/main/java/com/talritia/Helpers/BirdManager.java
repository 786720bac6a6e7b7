/*
 * Singleton that keeps the player's progression and in-run state: level counters, gold, diamonds,
 * collected loot, equipped items, bought stat points, current HP/MP, the selected stage and
 * end-of-stage results. Derived stats such as max HP, attack and defense are not stored; each
 * getter recomputes them from the base constants, the bought points and every item in the equipped
 * list, plus buffs read from the attached Bird. initialize() must run before almost any other
 * call, because it creates the vectors, the Random and the stage-length table. resetBird() then
 * fills HP/MP from those computed maxima at the start of a run. saveStageStats() turns a finished
 * stage into stored stats, score submissions and currency.
 */
package com.talritia.Helpers;

import com.badlogic.gdx.Gdx;
import com.talritia.GameObjects.Bird;
import com.talritia.GameObjects.Item;

import java.util.Random;
import java.util.Vector;

public class BirdManager {

	public enum Difficulty {
		EASY, NORMAL, HARD, TUTORIAL
	}

	public enum Mode {
		ASCEND, GLORY
	}

	public enum StageType {
		GRASSLAND, DESERT, GRAVEYARD
	}

	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static BirdManager instance = null;

	/**
	 * Each HP point on an item is worth this much max HP in getHP.
	 */
	public static final int HP_ITEM_MULTIPLIER = 10;

	private final int BIRD_HP = 300;
	private final int BIRD_HP_GROWTH = 5;
	private final int HP_STR_MULTIPLIER = 5;

	private final int BIRD_MP = 100;
	/**
	 * Kept as a float so dividing int stats by it gives fractions: 25 INT adds 0.5 to each regMP
	 * step.
	 */
	private static final float MP_REG_DIVIDER = 50f;

	private final int BIRD_MATK = 10;

	private final int BIRD_MIN_ATK = 10;
	private final int BIRD_ATK_GROWTH = 2;
	private final int BIRD_MAX_ATK = 10;
	private final float BIRD_MPREG = 1f;
	private final float BIRD_CRIT = 5;
	private final float BIRD_CDMG = 2f;

	private final int BIRD_DEF = 10;

	private final int BIRD_MDEF = 10;

	private final int BIRD_STR = 1;
	private final int BIRD_INT = 1;
	private final int BIRD_AGI = 1;

	private Random r;
	private int level;
	private int exp_current;
	/**
	 * Experience needed per bird level, filled with 100 entries by initialize and indexed directly
	 * by bird_level.
	 */
	private Vector<Integer> exp_for_levels;
	private int gold;
	private int diamonds;
	/**
	 * Collected loot. addItemToLoot keeps it at no more than 15 entries by selling the cheapest
	 * one.
	 */
	private Vector<Item> inventory_loot;
	/**
	 * Equipped items, one per type when filled through addItem. Every stat getter sums over this
	 * list.
	 */
	private Vector<Item> items;
	/**
	 * weapon, helmet and ring mirror the entries of the matching type in items, so each slot can
	 * be read without a search.
	 */
	private Item weapon;
	private Item helmet;

	private Item ring;
	private Bird bird;
	private int bird_level;

	private String bird_name;

	private Difficulty difficulty;
	private Mode mode;

	private StageType stage_type;

	/**
	 * Counter stepped by increase/decreaseAutosellDist. decreaseAutosellDist never lowers it below
	 * zero.
	 */
	private int autosell_dist;

	private int stage_gold;
	private int stage_diamonds;
	private int stage_distance;
	private int stage_kills;
	private int stage_largest_hit;
	private int stage_max_killingspree;
	private int stage_enemies_passed;
	private int stage_bounty;
	/**
	 * Nine stage lengths, reused cyclically by index modulo the table size.
	 */
	private Vector<Integer> distances_for_stages;

    /**
     * Negative values select special stages handled separately in getStageType and saveStageStats.
     * initialize does not touch it, so it survives reset().
     */
    private int stage;

	private float current_hp;
	private float current_mp;

	/**
	 * Gates regMP; restoreMP ignores it.
	 */
	private boolean mana_reg;

	private boolean dead;

    public int getStageDmg() {
        return stage_dmg;
    }

    public float getStageDmgPerc() {
        return stage_dmg_perc;
    }

    private int stage_dmg;
    /**
     * Stored as a percentage: saveStageStats multiplies the incoming fraction by 100.
     */
    private float stage_dmg_perc;

	/**
	 * STR, INT and AGI hold bought points added on top of the base and item values; DEF and MDEF
	 * are added in getDef and getMDef.
	 */
	private int STR;
	private int CRIT;
	private int HP;
	private int DEF;
	private int MDEF;
	private int INT;
	private int AGI;

	/**
	 * Private so that getInstance is the only way to get an instance. Fields keep Java defaults
	 * until initialize runs.
	 */
	private BirdManager() {

	}

    public static BirdManager getInstance() {
        if (instance == null) {
            instance = new BirdManager();
        }

        return instance;
    }

    /**
     * Restores starting progression, equipment and settings. Gold, diamonds, bought stat points,
     * stage and current HP/MP are left unchanged.
     */
    public void initialize() {

        level = 1;
		bird_level = 1;
        exp_current = 0;
        inventory_loot = new Vector<Item>();
        items = new Vector<Item>();

        weapon = null;
        helmet = null;
        ring = null;

		bird = null;

		bird_name = "Sirocco";

		difficulty = Difficulty.NORMAL;
		mode = Mode.GLORY;

		stage_type = StageType.GRASSLAND;

		exp_for_levels = new Vector<Integer>();
		exp_for_levels.add(10);
		exp_for_levels.add(15);
		// Each entry is 1.5 times the previous one, truncated: 10, 15, 22, 33, 49, and so on. Late
		// entries stop at Integer.MAX_VALUE because Java's float-to-int cast clamps instead of
		// wrapping.
		for (int i = 2; i < 100; i++) {
			exp_for_levels.add((int) (exp_for_levels.get(i - 1) * 1.5f));
		}
		autosell_dist = 0;
		r = new Random();
		mana_reg = true;

        // Must run here because getAccumulatedDistForStage and getDistanceForStage read this
        // table.
        initializeDistancesForStages();
	}

    private void initializeDistancesForStages() {
        distances_for_stages = new Vector<Integer>();
        distances_for_stages.add(300);
        distances_for_stages.add(350);
        distances_for_stages.add(400);
        distances_for_stages.add(450);
        distances_for_stages.add(500);
        distances_for_stages.add(550);
        distances_for_stages.add(600);
        distances_for_stages.add(650);
        distances_for_stages.add(700);

    }

    /**
     * Adds the lengths of the first num stages, cycling through the table. num=3 gives
     * 300+350+400=1050; num=10 gives all nine (4500) plus 300, which is 4800. num≤0 gives 0.
     */
    public int getAccumulatedDistForStage(int num) {
        int dist_acc = 0;
        for (int i = 0; i < num; i++) {
            dist_acc += distances_for_stages.get(i % distances_for_stages.size());
        }

        return dist_acc;
    }

	public void increaseLevel() {
		level++;
		Gdx.app.debug("BirdManager", "STAGE: " + level);
	}

	public void decreaseLevel() {
		level--;
	}

	public void addExp(int amount) {
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getBirdLevel() {
		return bird_level;
	}

	public void setBirdLevel(int bird_level) {
        this.bird_level = bird_level;
    }

	/**
	 * Re-runs initialize but restores difficulty and mode, which initialize would otherwise reset
	 * to NORMAL and GLORY.
	 */
	public void reset() {
		Difficulty tmp_difficulty = difficulty;
		Mode tmp_mode = mode;
		initialize();
		difficulty = tmp_difficulty;
		mode = tmp_mode;
	}

	public int getExpCurrent() {
		return exp_current;
	}

	public void setExpCurrent(int exp) {
		this.exp_current = exp;
	}

	/**
	 * Uses bird_level directly as the index, so level 1 needs 15. Vector.get throws for levels
	 * outside 0–99.
	 */
	public int getExpLvlUp() {
		return exp_for_levels.get(bird_level);
	}

	/**
	 * With the loothunter preference on, an item that fails the filter is not stored, and its gold
	 * value is returned to the caller without being added to gold here. If an added item pushes
	 * the list past 15, the cheapest item is sold: its value goes to addGold and is returned.
	 * Otherwise 0 is returned.
	 */
	public int addItemToLoot(Item item) {
		int gold_acquired = 0;
        if (SaveDataManager.getInstance().getLoothunterPref()) {
            if (checkItemLoothunter(item)) {
                inventory_loot.add(item);
            } else {
                gold_acquired = item.getGoldValue();
		    }
        } else {
            inventory_loot.add(item);
        }

		if (inventory_loot.size() > 15) {

			// The scan uses a strict comparison, so among equally cheap items the earliest one is
			// sold.
			int low_value = inventory_loot.get(0).getGoldValue();
			int index = 0;

			for (int i = 1; i < inventory_loot.size(); i++) {
				if (low_value > inventory_loot.get(i).getGoldValue()) {
					low_value = inventory_loot.get(i).getGoldValue();
					index = i;
				}
			}
			addGold(inventory_loot.get(index).getGoldValue());
			inventory_loot.remove(index);
            gold_acquired = low_value;
		}

        return gold_acquired;

	}

    /**
     * Keeps an item only if all seven of its stats reach their stored minimums and the preference
     * for its rarity is enabled. A rarity not listed in the switch falls through to false.
     */
    private boolean checkItemLoothunter(Item item) {

        boolean status = true;

        if (item.getSTR() >= SaveDataManager.getInstance().getLoothunterSTRPref() &&
                item.getINT() >= SaveDataManager.getInstance().getLoothunterINTPref() &&
                item.getAGI() >= SaveDataManager.getInstance().getLoothunterAGIPref() &&
                item.getCrit() >= SaveDataManager.getInstance().getLoothunterCRITPref() &&
                item.getHP() >= SaveDataManager.getInstance().getLoothunterHPPref() &&
                item.getDef() >= SaveDataManager.getInstance().getLoothunterDEFPref() &&
                item.getMDef() >= SaveDataManager.getInstance().getLoothunterMDEFPref()) {

            switch (item.getRarity()) {
                case NORMAL:
                    if (SaveDataManager.getInstance().getLoothunterNormalPref()) {
                        return status;
                    }
                    break;
                case RARE:
                    if (SaveDataManager.getInstance().getLoothunterRarePref()) {
                        return status;
                    }
                    break;
                case EPIC:
                    if (SaveDataManager.getInstance().getLoothunterEpicPref()) {
                        return status;
                    }
                    break;
                case LEGENDARY:
                    if (SaveDataManager.getInstance().getLoothunterLegendaryPref()) {
                        return status;
                    }
                    break;
                case MYTHIC:
                    if (SaveDataManager.getInstance().getLoothunterMythicPref()) {
                        return status;
                    }
                    break;
            }
        }

        return false;
    }

	public int getNumLootItems() {
		return inventory_loot.size();
	}

	public Vector<Item> getInventoryLoot() {
		return inventory_loot;
	}

	public Vector<Item> getItems() {
		return items;
	}

    /**
     * Returns the slot field for the type, or null for any type without a slot.
     */
    public Item getItem(Item.ItemType type) {

        Item result;

        switch (type) {
            case HELMET: result = helmet;
				break;
            case WEAPON: result = weapon;
				break;
            case RING: result = ring;
                break;
            default: result = null;
                break;
        }

        return result;
    }

	/**
	 * Equips the item by replacing the same-type entry in items (or appending it), sets the
	 * matching slot, and recomputes set bonuses. The replaced item, with its set counter cleared
	 * to 0, is returned so the caller can move it elsewhere. Null is returned when nothing was
	 * replaced; a null argument changes nothing.
	 */
	public Item addItem(Item item) {
		Item removed_item = null;

		if (item == null) {
			return null;
		}

		boolean type_found = false;
		// On an empty list the item is added here and marked as found, so the check below does not
		// add it a second time.
		if (!items.isEmpty()) {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).getType() == item.getType()) {
					type_found = true;
					items.get(i).setSetCounter(0);
					removed_item = items.get(i);
					items.set(i, item);
				}
			}

		} else {
			items.add(item);
			type_found = true;
		}

		if (!type_found) {
			items.add(item);
		}

		switch (item.getType()) {
		case WEAPON:
			weapon = item;
			break;
		case HELMET:
			helmet = item;
			break;
		case RING:
			ring = item;
			break;
		}

		checkItemSets();
		return removed_item;
	}

	/**
	 * Gives each equipped item a set counter: 0 by default, 1 when it shares a non-NONE set with
	 * one other slot, and 2 when all three slots share one. For example, weapon and helmet in set
	 * A with the ring in set B leaves weapon=1, helmet=1, ring=0. All counters are cleared first
	 * so that no value from an earlier pairing remains.
	 */
	private void checkItemSets() {
		int amount = 0;

		if (weapon != null) {
			weapon.setSetCounter(amount);
		}
		if (helmet != null) {
			helmet.setSetCounter(amount);
		}
		if (ring != null) {
			ring.setSetCounter(amount);
		}

		if (weapon != null && helmet != null
				&& weapon.getItemSet() == helmet.getItemSet()) {
			if (weapon.getItemSet() == Item.ItemSet.NONE) {
				amount = 0;
			} else {
				amount = 1;
			}
			weapon.setSetCounter(amount);
			helmet.setSetCounter(amount);
		}

		if (weapon != null && ring != null
				&& weapon.getItemSet() == ring.getItemSet()) {
			if (weapon.getItemSet() == Item.ItemSet.NONE) {
				amount = 0;
			} else {
				amount = 1;
			}
			weapon.setSetCounter(amount);
			ring.setSetCounter(amount);
		}
		if (ring != null && helmet != null
				&& ring.getItemSet() == helmet.getItemSet()) {
			if (ring.getItemSet() == Item.ItemSet.NONE) {
				amount = 0;
			} else {
				amount = 1;
			}
			ring.setSetCounter(amount);
			helmet.setSetCounter(amount);
		}

		// Checked last so that the full-set value 2 overwrites the pair value 1 set above.
		if (weapon != null && helmet != null && ring != null) {
			if (weapon.getItemSet() == helmet.getItemSet()
					&& helmet.getItemSet() == ring.getItemSet()) {

				if (weapon.getItemSet() == Item.ItemSet.NONE) {
					amount = 0;
				} else {
					amount = 2;
				}

				weapon.setSetCounter(amount);
				ring.setSetCounter(amount);
				helmet.setSetCounter(amount);

			}
		}

	}

	public void clearInventoryLoot() {
		inventory_loot.clear();
	}

	/**
	 * An index at or beyond the size is ignored; a negative index is not checked, so callers must
	 * pass i ≥ 0.
	 */
	public void removeItemFromInventory(int i) {
		if (inventory_loot.size() > i) {
			inventory_loot.remove(i);
		}
	}

	public Item getWeapon() {
		return weapon;
	}

	public Item getHelmet() {
		return helmet;
	}

	public Item getRing() {
		return ring;
	}

	/**
	 * Returns the previous helmet, or null. Set counters of the items left equipped are not
	 * recomputed here.
	 */
	public Item removeHelmet() {
		Item item = helmet;
		helmet = null;
		removeFromItems(Item.ItemType.HELMET);
		return item;
	}

	public Item removeWeapon() {
		Item item = weapon;
		weapon = null;
		removeFromItems(Item.ItemType.WEAPON);
		return item;
	}

	public Item removeRing() {
		Item item = ring;
		ring = null;
		removeFromItems(Item.ItemType.RING);
		return item;
	}

	private void removeFromItems(Item.ItemType item_type) {
		if (!items.isEmpty()) {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).getType() == item_type) {
					items.remove(i);
					// Steps back after a removal so that the element shifted into slot i is also
					// checked.
					i--;
				}
			}
		}
	}

	/**
	 * Prepares a run: clears the dead flag, re-enables regeneration, fills HP and MP to the
	 * current computed maxima, so it should follow any equipment change, and disables each item.
	 */
	public void resetBird() {
		dead = false;
		mana_reg = true;
		current_hp = getHP();
		current_mp = getMP();
		disableItems();
	}

	public void disableItems() {
		if (!items.isEmpty()) {
			for (int i = 0; i < items.size(); i++) {
				items.get(i).disable();
			}
		}

	}

	/**
	 * Calls spellUp on every equipped item with the MANASHIELD skill.
	 */
	public void disableManaShield() {
		if (!items.isEmpty()) {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).getSkill() == Item.Skill.MANASHIELD) {
					items.get(i).spellUp();
				}
			}
		}
	}

	/** GETTERS */

	public int getHP() {
        // Max HP = 5·bought STR + 300 + 5, plus 10 per item HP point and 5 per item STR point. The
        // base BIRD_STR is not included. Example: 4 bought STR and one item with HP 2, STR 1 gives
        // 20+305+20+5 = 350.
        int hp = HP_STR_MULTIPLIER * STR + BIRD_HP + BIRD_HP_GROWTH;
        if (!items.isEmpty()) {
			for (int i = 0; i < items.size(); i++) {
                hp += (items.get(i).getHP() * HP_ITEM_MULTIPLIER) + (items.get(i).getSTR() * HP_STR_MULTIPLIER);
			}
		}
        return hp;

	}

	public int getMP() {
        // getINT includes the base point, so with nothing bought or equipped this is 103; a total
        // INT of 5.0 gives 115.
        return BIRD_MP + 3 * (int) getINT();

	}

	public int getMAtk() {
        // A total INT of 5 gives 5·1.5+10 = 17.
        float matk = getINT() * 1.5f + BIRD_MATK;

        return (int) matk;
    }

	public float getMPReg() {
		// The per-call gain is 1, plus 0.02 for the base INT, plus 1/50 of bought and item INT.
		// With 10 bought INT and no items this is 1.22.
		float mp_reg = BIRD_MPREG + BIRD_INT / MP_REG_DIVIDER + INT / MP_REG_DIVIDER;
		if (!items.isEmpty()) {
			for (int i = 0; i < items.size(); i++) {
				mp_reg += items.get(i).getINT() / MP_REG_DIVIDER;
			}
		}
		return mp_reg;

	}

	public float getMPRegPerSec() {
		return getMPReg() * 5;
	}

	/**
	 * The value is min plus a random offset in [0, max−min), so the maximum itself is never
	 * rolled. With getSTR()=4, min is 16 and max is 18, so the result is 16 or 17. The offset is
	 * skipped when the range is not positive, because nextInt rejects 0. Berserk and scythe
	 * multiply the value; the firebird bonus is added afterwards and is not multiplied.
	 */
	public int getAtk() {
		float attack = getMinAtk();

		if ((getMaxAtk() - getMinAtk()) > 0) {
			attack += r.nextInt(getMaxAtk() - getMinAtk());
		}

		if (bird != null && bird.isBerserk()) {
			// Berserk scales from ×1.5 at full HP toward ×2.5 near 0 HP; at half HP it is ×2.0.
			// The int max HP is promoted to float for the division.
			attack = attack * (1.5f + (1f - current_hp / getHP()));
		}
		if (bird != null && bird.isScythespinning()) {
			attack = attack * (1.25f);
		}

        if (bird != null && bird.isFirebird()) {
            attack = attack + 0.5f * getMAtk();
        }

		return (int) attack;

	}

	/**
	 * Ranged counterpart of getAtk, driven by AGI. Only the berserk multiplier applies here.
	 */
	public int getRAtk() {
		float attack = getMinRAtk();

		if ((getMaxRAtk() - getMinRAtk()) > 0) {
			attack += r.nextInt(getMaxRAtk() - getMinRAtk());
		}

		if (bird != null && bird.isBerserk()) {
			attack = attack * (1.5f + (1f - current_hp / getHP()));
		}

		return (int) attack;
	}

	public int getMinAtk() {
		float min_attack = BIRD_MIN_ATK;
		if (weapon != null) {
			min_attack += weapon.getMinAtk();
		}
		min_attack += 1.5f * getSTR();
		return (int) min_attack;

	}

	public int getMaxAtk() {
		float max_attack = BIRD_MAX_ATK;
		if (weapon != null) {
			max_attack += weapon.getMaxAtk();
		}
		max_attack += 2 * getSTR();
		return (int) max_attack;

	}

	public int getMinRAtk() {
		float min_attack = BIRD_MIN_ATK;
		if (weapon != null) {
			min_attack += weapon.getMinAtk();
		}
		min_attack += 2 * getAGI();
		return (int) min_attack;

	}

	public int getMaxRAtk() {
		float max_attack = BIRD_MAX_ATK;
		if (weapon != null) {
			max_attack += weapon.getMaxAtk();
		}
		max_attack += 2.5f * getAGI();
		return (int) max_attack;

	}

	/**
	 * Summed as an int and widened on return. The icebird INT bonus is truncated by the compound
	 * assignment.
	 */
	public float getDef() {

		int def = BIRD_DEF + DEF;

		if (!items.isEmpty()) {
			for (int i = 0; i < items.size(); i++) {
				def += items.get(i).getDef();
			}
		}
		if (bird != null && bird.isIcebird()) {
			def += getINT();
		}

		return def;
	}

	public float getMDef() {

		float mdef = BIRD_MDEF + MDEF;

		if (!items.isEmpty()) {
			for (int i = 0; i < items.size(); i++) {
				mdef += items.get(i).getMDef();
			}
		}
		if (bird != null && bird.isIcebird()) {
			mdef += getINT();
		}
		return mdef;
	}

	/**
	 * Sums base, bought and item STR. getMinAtk/getMaxAtk and getMPReg-style formulas read this
	 * total, while getHP reads the raw fields.
	 */
	public float getSTR() {
		float str = BIRD_STR + STR;
		if (!items.isEmpty()) {
			for (int i = 0; i < items.size(); i++) {
				str += items.get(i).getSTR();
			}
		}
		return str;
	}

	public float getINT() {
		float inte = BIRD_INT + INT;
		if (!items.isEmpty()) {
			for (int i = 0; i < items.size(); i++) {
				inte += items.get(i).getINT();
			}
		}
		return inte;
	}

	public float getAGI() {
		float agi = BIRD_AGI + AGI;
		if (!items.isEmpty()) {
			for (int i = 0; i < items.size(); i++) {
				agi += items.get(i).getAGI();
			}
		}
		return agi;
	}

	public int getBoughtSTR() {
		return STR;
	}

	public int getBoughtINT() {
		return INT;
	}

	public int getBoughtAGI() {
		return AGI;
	}

	public void setBoughtSTR(int i) {
		STR = i;
	}

	public void setBoughtINT(int i) {
		INT = i;
	}

	public void setBoughtAGI(int i) {
		AGI = i;
	}

	public void addBoughtSTR(int i) {
		this.STR += i;
	}

	public void addBoughtINT(int i) {
		this.INT += i;
	}

	public void addBoughtAGI(int i) {
		this.AGI += i;
	}

	/**
	 * Base 5, plus item crit, plus 30 while the bird's world scroller reports laser time.
	 */
	public float getCrit() {
		float crit = BIRD_CRIT;
		if (!items.isEmpty()) {
			for (int i = 0; i < items.size(); i++) {
				crit += items.get(i).getCrit();
			}
		}
		if (bird != null && bird.getWorld().getScroller().isLaserTime()) {
			crit += 30f;
		}
		return crit;
	}

	public float getCritDmg() {
		return BIRD_CDMG;
	}

	public boolean isBirdWarmachine() {
		if (!items.isEmpty()) {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).isWarmachineActive()) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean checkBirdSkill(Item.Skill skill) {
		if (!items.isEmpty()) {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).getSkill() == skill) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Clamps HP at 0 and sets dead, which stays true until resetBird, even if heal is called
	 * later. Returns whether the bird is dead.
	 */
	public boolean decreaseHP(float hp) {
		current_hp -= hp;

		if (current_hp <= 0) {
			dead = true;
			current_hp = 0;
		}
		Gdx.app.debug("Bird", "HP: " + current_hp);
		return dead;
	}

	public void setBird(Bird bird) {
		this.bird = bird;
	}

	public Bird getBird() {
		return bird;
	}

	/**
	 * Sets each equipped item's cooldown to 0 and its energy to full.
	 */
	public void clearCooldowns() {
		if (!items.isEmpty()) {
			for (int i = 0; i < items.size(); i++) {
				items.get(i).setCDLeft(0);
				items.get(i).setEnergyLeft(items.get(i).getEnergy());
			}
		}
	}

	public void setBirdName(String bird_name) {
		this.bird_name = bird_name;
	}

	public String getBirdName() {
		return bird_name;
	}

	public void setDifficulty(Difficulty difficulty) {
		this.difficulty = difficulty;
	}

	public Difficulty getDifficulty() {
		return difficulty;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public Mode getMode() {
		return mode;
	}

	/**
	 * Special stages map directly: −1 grassland, −2 desert, −3 graveyard. Any other negative stage
	 * returns whatever stage_type was last set, for example by rollRandomStage. Stages 0–8 are
	 * grassland, 9–17 desert, 18–26 graveyard, 27–35 desert and 36 and above graveyard; stage 20
	 * gives GRAVEYARD. The result is also stored in stage_type.
	 */
	public StageType getStageType() {
        if (stage == -1) {
			stage_type = StageType.GRASSLAND;
        } else if (stage == -2) {
			stage_type = StageType.DESERT;
        } else if (stage == -3) {
			stage_type = StageType.GRAVEYARD;
        } else {
            if (stage >= 0) {
                stage_type = StageType.GRASSLAND;
            }
            if (stage >= 9) {
                stage_type = StageType.DESERT;
            }
            if (stage >= 18) {
                stage_type = StageType.GRAVEYARD;
            }
            if (stage >= 27) {
                stage_type = StageType.DESERT;
            }
            if (stage >= 36) {
                stage_type = StageType.GRAVEYARD;
            }
        }

		return stage_type;
	}

	/**
	 * Picks one of the three types with equal chance. getStageType overwrites this choice for any
	 * stage that is not below −3.
	 */
	public void rollRandomStage() {
		Random r = new Random();
		stage_type = StageType.values()[r.nextInt(3)];
	}

	public float getCurrHP() {
		return current_hp;
	}

	public float getCurrMP() {
		return current_mp;
	}

	/**
	 * All or nothing: mana is spent only if enough is available.
	 */
	public boolean useMana(float mana) {
		if (current_mp >= mana) {
			current_mp -= mana;
			return true;
		}
		return false;
	}

	public void stopManaReg() {
		mana_reg = false;
	}

	public void startManaReg() {
		mana_reg = true;
	}

	/**
	 * Caps HP at the computed max but returns the requested amount, truncated. At 290/305, healing
	 * 50 fills HP to 305 and returns 50.
	 */
	public int heal(float health) {
		current_hp += health;
		if (current_hp >= getHP()) {
			current_hp = getHP();
		}
		return (int) health;
	}

	/**
	 * Adds one getMPReg step when regeneration is enabled. If MP is already at or above the max,
	 * it is snapped to the max, which also lowers it after the max drops, for example when an INT
	 * item is removed.
	 */
	public void regMP() {
		if (mana_reg) {
			if (current_mp < getMP()) {
				current_mp += getMPReg();
				if (current_mp > getMP()) {
					current_mp = getMP();
				}
			} else {
				current_mp = getMP();
			}
		}
	}

	/**
	 * Same capping as regMP but ignores mana_reg.
	 */
	public void restoreMP(float mana) {
		if (current_mp < getMP()) {
			current_mp += mana;
			if (current_mp > getMP()) {
				current_mp = getMP();
			}
		} else {
			current_mp = getMP();
		}
	}

	public int getGold() {
		return gold;
	}

	public void addGold(int amount) {
		gold += amount;
	}

	public void setGold(int amount) {
		gold = amount;
	}

	/**
	 * Deducts only when the full amount is available; nothing changes otherwise. removeDiamonds
	 * follows the same rule.
	 */
	public boolean removeGold(int amount) {
		if (gold >= amount) {
			gold -= amount;
			return true;
		} else {
			return false;
		}
	}

	public int getDiamonds() {
		return diamonds;
	}

	public void addDiamonds(int amount) {
		diamonds += amount;
	}

	public void setDiamonds(int amount) {
		diamonds = amount;
	}

	public boolean removeDiamonds(int amount) {
		if (diamonds >= amount) {
			diamonds -= amount;
			return true;
		} else {
			return false;
		}
	}

	public int getAutosellDist() {
		return autosell_dist;
	}

	public void setAutosellDist(int distance_ingame) {
		autosell_dist = distance_ingame;
	}

	public void resetAutosellDist() {
		this.autosell_dist = 0;
	}

	public void increaseAutosellDist() {
		this.autosell_dist++;
	}

	public void decreaseAutosellDist() {
		if (autosell_dist > 0) {
			this.autosell_dist--;
		}
	}

	/**
	 * Records the run's stats and pays out gold and diamonds. On normal stages the gold is the
	 * collected gold plus distance·(1+stage): 400 distance on stage 2 adds 1200. The negative
	 * special stages replace stage_gold in the switch below. The bounty is the stored scaling
	 * distance divided by 50.
	 */
	public void saveStageStats(int distance, int gold, int diamonds, int kills,
			int enemies_alive_passed, int largest_hit, int max_killingspree, int dmg, float dmg_perc) {
        if (stage >= 0) {
            SaveDataManager.getInstance().saveDistance(distance, stage);
        }

		int distance_gold_bounty = (int) (distance * (1 + stage * 1.0f));

		stage_enemies_passed = enemies_alive_passed + kills;
		stage_kills = kills;
		stage_largest_hit = largest_hit;
		stage_max_killingspree = max_killingspree;
		stage_distance = distance;
        stage_gold = gold + distance_gold_bounty;
		stage_diamonds = diamonds;
		stage_bounty = (int) (SaveDataManager.getInstance()
				.getScalingDistance() / 50f);
        stage_dmg = dmg;
        // The percentage is multiplied by 100 again for the −3 score below: a fraction of 0.1234
        // becomes 12.34 here and 1234 when submitted.
        stage_dmg_perc = dmg_perc * 100f;
        switch (stage) {
			case -4:
			stage_bounty = (int) (stage_bounty * 1f);
				PlayServicesManager.getInstance().getPlayServices().submitScore(distance, stage);
                stage_gold = stage_bounty * distance;
            break;
			case -3:
				PlayServicesManager.getInstance().getPlayServices().submitScore((int)(stage_dmg_perc * 100), stage);
                stage_gold = (int) (dmg * 3f);
		            // Above 10% damage, one of two mythic items is added to loot at level
		            // ((int)(scaling/10)+4)·1.5; a scaling distance of 200 gives level 36.
		            if (dmg_perc > 0.10f) {
                        Item item = null;
                        switch (r.nextInt(2)) {
                            case 0: item = ItemGenerator.getInstance().getMythicItem(ItemModelEnum.BLADE_MOONBLADE, (int) (((int)(SaveDataManager.getInstance().getScalingDistance() / 10f) + 4) * 1.5f));
                                break;
                            case 1: item = ItemGenerator.getInstance().getMythicItem(ItemModelEnum.HELMET_MOONLORD, (int) (((int)(SaveDataManager.getInstance().getScalingDistance() / 10f) + 4) * 1.5f));
                                break;
                        }
                        addItemToLoot(item);
	                }
			break;
			case -2:
				// Raises the bounty by 40% and then runs the −1 branch. With a bounty of 10 this
				// becomes 14, and 20 kills pay 280 gold.
				stage_bounty = (int) (stage_bounty * 1.4f);
                // NO BREAK
			case -1:
				PlayServicesManager.getInstance().getPlayServices().submitScore(stage_kills, stage);
                stage_gold = stage_bounty * kills;

			break;
		}

		// Paid after the switch so that the stage-specific gold formulas apply.
		addGold(stage_gold);
		addDiamonds(stage_diamonds);

	}

	public int getStageGold() {
		return stage_gold;
	}

	public int getStageDiamonds() {
		return stage_diamonds;
	}

	public int getStageDistance() {
		return stage_distance;
	}

	public int getStageKills() {
		return stage_kills;
	}

	public int getStageLargestHit() {
		return stage_largest_hit;
	}

	public int getStageMaxKillingspree() {
		return stage_max_killingspree;
	}

	public int getStageEnemiesPassed() {
		return stage_enemies_passed;
	}

	public int getStageBounty() {
		return stage_bounty;
	}

    public void setStage(int num) {
        stage = num;
    }

    public int getStage() {
        return stage;
    }

    /**
     * Cycles the table: stage 10 maps to index 1, which is 350. Negative stages give a negative
     * index, which Vector.get rejects.
     */
    public int getDistanceForStage(int stage) {
        return distances_for_stages.get(stage % distances_for_stages.size());
    }

}

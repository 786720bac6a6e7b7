/*
 * Models one piece of equipment: it holds the stat values a wearer gains, picks its sprite and its
 * per-keyframe attack offsets from model and rarity, and runs the active skill bound to it. A
 * press goes to spellDown, which checks the cooldown and spends mana through BirdManager, then to
 * executeSpell, which hands the effect to the bird or to the world's scroller. A release goes to
 * spellUp, which ends held skills and starts their cooldown. The owner must call update every
 * frame so that bow and cannon autoshots fire, held skills recast at their interval, and the
 * cooldown and charge timers advance. Press, charge, overload and warmachine state live in fields
 * shared by these methods, and disable clears them.
 */
package com.talritia.GameObjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.ItemModelEnum;
import com.talritia.Helpers.SaveDataManager;

import java.util.Random;
import java.util.Vector;

public class Item {

	/**
	 * DIAMOND is the type the no-arg constructor sets, and getAnimation checks it before anything
	 * else; RING sends getTexture to the ring table; WEAPON versus HELMET decides which cannon
	 * autoshot branch runs in checkRangedWeapons.
	 */
	public static enum ItemType {WEAPON, HELMET, RING, DIAMOND};
	/**
	 * getAnimation has its own sprites only for NORMAL, RARE and EPIC on rarity-dependent models,
	 * so LEGENDARY and MYTHIC use the fallback sprite; getGoldValue doubles the score for MYTHIC
	 * only.
	 */
	public static enum ItemRarity {MYTHIC, LEGENDARY, EPIC, RARE, NORMAL};
	/**
	 * description is the short line and popup the detailed text, both with embedded line breaks;
	 * NONE has both strings empty and FLAMEBREATH has an empty popup. A new constant must also be
	 * handled in initSkills, getManaCost, getCastIntervals and executeSpell, or it gets their
	 * default branches.
	 */
	public static enum Skill {NONE("", ""), 
							  BERSERK("  become a berserker kakapo", "DURATION: 7 seconds\n+50% ATK and RATK while activated\ngain additional 1% ATK/RATK per 1% missing HP"),
							  VAMPIRE("  become a vampire kakapo", "DURATION: 7 seconds\nheal for 20 % of physical DMG dealt"), 
							  ICEBOLT("  hurl an icebolt towards your enemies", "150% MATK as magic DMG\n75% chance to freeze"),
							  FLAMEBREATH("  flamebreath", ""),
							  FIREBALL("  hurl a fireball towards your enemies", "200% MATK as magic DMG\n50% chance to burn"),
							  CROWSTORM("  hold button to unleash a murder", "crows spawn slower over time\n100% MATK as magic DMG per crow\nheal for 10% of DMG dealt"),
							  HEAL("  heal the kakapo based on MATK", "heal for 200% MATK"),
							  EARTHQUAKE("  deal magic DMG to all ground enemies", "deal 1000% of MATK as magic DMG"),
							  SCYTHESPIN("  hold button to spin your scythe right round", "+25% ATK while spinning\n-50% physical DMG taken while spinning"),
							  LASER("  hold button to laser down your enemies", "250% MATK as magic DMG per second\n+30% base CRIT while activated"),
							  CHAOS("  cast a random skill", "Possible skills:\nVAMPIRE\nBERSERK\nFIREBALL\nHEAL\nEARTHQUAKE"),
							  CHARGE("  charge with the power of the unicorn\nPASSIVE: greatly increased movement speed", "charge for 0.1 seconds\n\nPASSIVE:\nincrease movement speed by 100%"),
							  OVERLOAD("  hold button to increase cannon attack speed\nPASSIVE: AUTOSHOT", "increase attack speed by 400%\n\nPASSIVE:\nAUTOSHOT every 1.0 seconds for 100% RATK"),
							  MANASHIELD("  hold button to shield HP with MP", "-75% physical DMG taken while shielded\n-100% magic DMG taken while shielded\n 100% DMG taken reflected as magic DMG\n15% magic DMG taken restored as mana"),
							  WARMACHINE("  become the ultimate warmachine\nPASSIVE: AUTOSHOT", "DURATION: 10 seconds\nincrease attack speed by 200%\n100% chance to burn\ngain 5% HP per kill\nactivate EXTINCTION\n\nPASSIVE:\nAUTOSHOT every 1.5 seconds for 150% RATK"),
							  GHOSTWALK("  strike from the spirit realm", "DURATION: 5 seconds\nimmune to DMG\nno collisions"),
							  JUDGEMENT("  hurl lightbringer to pierce through your enemies", "100% MATK as magic DMG\nheal for 20% of DMG dealt"),
							  FIREBIRD("  the power of fire increases your melee DMG\nPASSIVE: INCINERATE", "DURATION: 5 seconds\n50% of MATK as additional physical melee DMG\n50% chance to burn\n\nPASSIVE:\n20% chance to burn on all melee attacks"),
							  ICEBIRD("  the power of ice increases your defenses\nPASSIVE: HYPOTHERMIA", "DURATION: 5 seconds\n100% of INT as additional DEF and MDEF\n50% chance to freeze\n\nPASSIVE:\n20% chance to freeze on all melee attacks"),
							  GASGRENADE("  throw a gasgrenade", "100% of RATK as explosion DMG\n75% chance to poison"),
							  FIRESTORM("  hold button to unleash a firestorm", "cast a fireball every 0.1 seconds\n35% MATK as magic DMG per fireball\n20% chance to burn"),
							  BLIZZARD("  hold button to unleash a blizzard", "cast an icebolt every 0.1 seconds\n25% MATK as magic DMG per icebolt\n50% chance to freeze"),
							  FLASHFROST("  pierce and freeze all enemies in your path", "50% MATK as magic DMG\n50% chance to freeze"),
							  RUNEHEAL("  recover a percentage of your hp over time\nPASSIVE: RUNEARMOR", "DURATION: 5 seconds\nheal 25% of MAX HP over the duration\n\nPASSIVE:\nreceive -10% DMG from all sources"),
							  BLOODRUNE("  bath in the blood of your enemies\nPASSIVE: LIFESTEAL", "DURATION: 7 seconds\nheal for 25 % of physical DMG dealt\n\nPASSIVE:\nheal for 5% of physical DMG dealt"),
							  ASHBRINGER("  watch the world burn\nPASSIVE: SUNFIRE", "burning enemies explode for 500% MATK\n75% chance to burn\n\nPASSIVE:\n50% chance to burn on all melee attacks"),
							  PHOENIX("  explode and rebirth from the ashes\nPASSIVE: VOLCANO", "explode for 1000% MATK\ngain 20% of missing health\n\nPASSIVE:\n10% chance to explode on enemy contact"),
							  ECLIPSE("  drain life from all enemies", "drain 35% max life of all enemies\nheal for 10% of DMG dealt"),
							  SOULHARVEST("  throw your moonblade to harvest souls", "100% RATK per hit\n\nif the spell kills an enemy there is a\n10% chance (20% during ECLIPSE) to spawn a soul\nsouls heal the kakapo for\n25% of the killed enemy max HP"),
							  VOLLEY("  shoot a volley of arrows\nPASSIVE: AUTOSHOT", "shoot 10 arrows\n75% RATK per arrow\n\nPASSIVE:\nAUTOSHOT every 0.5 seconds for 75% RATK"),
							  MULTISHOT("  shoot multiple arrows\nPASSIVE: AUTOSHOT", "shoot 5 arrows\n50% RATK per arrow\n\nPASSIVE:\nAUTOSHOT every 0.5 seconds for 50% RATK"),
							  DRILLSHOT("  hold button to charge a piercing arrow\nPASSIVE: AUTOSHOT", "shoot a piercing arrow\n50% + 100%/sec RATK piercing dmg\n\nPASSIVE:\nAUTOSHOT every 0.5 seconds for 100% RATK");
		private final String description;
		private final String popup;
		private Skill(final String description, final String popup) {
			this.description = description;
			this.popup = popup;
		}
		public String getDescription() { return this.description; }
		public String getPopup() { return this.popup; }
		}
	/**
	 * SINGLE fires once per press and starts the cooldown at the press; MULTI recasts while the
	 * button is held and starts the cooldown on release; initSkills gives NONE to skills it has no
	 * case for.
	 */
	public static enum CastType {NONE, SINGLE, MULTI};
	/**
	 * BOW and CANNON turn on autoshots in checkRangedWeapons; they come from the BOW model in the
	 * constructor or from bow and cannon skills in initSkills.
	 */
	public static enum ItemSpecialType {BOW, CANNON, NONE};
	/**
	 * Stored and returned only; the set bonus itself reaches this item through set_count and is
	 * applied in getAtk.
	 */
	public static enum ItemSet {NONE, PHARAOH, WARRIOR, DRAGON};

	protected int hp;
	protected int crit;
	protected int def;
	protected int mdef;
	protected int STR;
	protected int INT;
	protected int AGI;
	protected int min_atk;
	protected int max_atk;
	/**
	 * Nine values in the fixed order STR, INT, AGI, crit, hp, def, mdef, min_atk, max_atk, filled
	 * once by the full constructor; getGoldValue reads indices 0 to 6 by position, so this order
	 * must not change. The no-arg constructor leaves it null.
	 */
	protected Vector<Integer> stats;
	
	protected ItemModelEnum model;
	protected ItemType item_type;
	protected Skill skill;
	protected ItemRarity rarity;
	/**
	 * cd is the full cooldown in seconds, set by initSkills or setCd; cd_left counts it down in
	 * updateTimers, and spellDown only casts when cd_left is not above zero.
	 */
	protected float cd;
	protected float cd_left;
	protected float energy;
	protected float energy_left;
	protected ItemSet item_set;
	/**
	 * 0 means no bonus; 1 raises getAtk by 20% and 2 raises it by 50%; any other value gives no
	 * bonus.
	 */
	protected int set_count;
	/**
	 * Used only by castChaos to pick the skill to cast.
	 */
	protected Random r;
	protected float mana_cost;
	/**
	 * Counts recasts since the button went down; it lengthens the CROWSTORM interval and range and
	 * is reset to 0 once checkMultiCast sees the button up.
	 */
	protected int multi_cast_count;
	protected float multi_cast_timer;
	/**
	 * True from a successful spellDown until spellUp or disable; checkMultiCast only recasts while
	 * it is set, and spellUp does nothing beyond clearing stop_multi_spell when it is false.
	 */
	protected boolean button_pressed;
	/**
	 * Seconds left of an active WARMACHINE: set to 10 by executeSpell and counted down to 0 in
	 * checkRangedWeapons.
	 */
	protected float warmachine_timer;
	/**
	 * Grows while start_charge is set; while it is above zero, autoshots are held back and the
	 * celestial bow shows its charge animation.
	 */
	protected float charge_up_timer;
	/**
	 * True from an OVERLOAD cast until release, and while it is true the weapon cannon fires at a
	 * fifth of its autoshot interval.
	 */
	protected boolean overload_start;	
	/**
	 * Draw transparency: 0.8 for HELMET_ICE, 0.7 for SWORD_GHOST, 1 for every other model.
	 */
	protected float alpha;
	protected ItemSpecialType item_special_type;
	/**
	 * Seconds since the last autoshot, compared with autoshot_interval (itself in seconds) in
	 * checkRangedWeapons.
	 */
	protected float autoshot_timer;
	protected float autoshot_interval;
	protected boolean start_charge;
	/**
	 * Set from outside through stopMultiSpell; on the next recast tick checkMultiCast ends the
	 * hold through spellUp instead of casting, and every spellUp clears the flag again.
	 */
	protected boolean stop_multi_spell;
	protected CastType cast_type;
	/**
	 * Read once at construction, so a sound setting changed later is not seen by this item.
	 */
	protected boolean sound_on;
	
	// ATTACK ANIMATIONS
	protected int[] offset_y;
	/**
	 * Each array holds five values indexed by attack keyframe 0 to 4; the plain, up and down sets
	 * are read through the getters at the bottom, and initAttackAnimation fills them.
	 */
	protected int[] offset_x;
	protected int[] rotation;
	protected int[] offset_y_up;
	protected int[] offset_x_up;
	protected int[] rotation_up;
	protected int[] offset_y_down;
	protected int[] offset_x_down;
	protected int[] rotation_down;
	protected int offset_x_dash;
	protected int offset_y_dash;
	protected int rotation_dash;
	/**
	 * Pivot for rotating the weapon sprite, 64 by 128 by default and 54 by 128 for scythes.
	 */
	protected int rotation_center_x;
	protected int rotation_center_y;
	/**
	 * These default to the shared AssetLoader hit animations; hammers and the fire axe use the
	 * down animation for both.
	 */
	protected Animation hit_up_animation;
	protected Animation hit_down_animation;
	
	// Skill cooldowns in seconds
	public static final float RUNEHEAL_CD = 10;
	/**
	 * initSkills copies the matching constant into cd, and spellDown or spellUp then reset cd_left
	 * to it through getCD.
	 */
	public static final float MULTISHOT_CD = 5;
	public static final float PHOENIX_CD = 5;
	public static final float BERSERK_CD = 15;
	public static final float WARMACHINE_CD = 20;
	public static final float CROWSTORM_CD = 5;
	public static final float VAMPIRE_CD = 15;
	public static final float FIREBIRD_CD = 5;
	public static final float ICEBIRD_CD = 5;
	public static final float FIREBALL_CD = 1;
	public static final float GHOSTWALK_CD = 10;
	public static final float ICEBOLT_CD = 1.5f;
	public static final float HEAL_CD = 10;
	public static final float ASHBRINGER_CD = 1;
	public static final float EARTHQUAKE_CD = 10;
	public static final float JUDGEMENT_CD = 5;
	public static final float SOULHARVEST_CD = 4;
	public static final float BLOODRUNE_CD = 20;
	public static final float ECLIPSE_CD = 5;
	public static final float SCYTHESPIN_CD = 5;
	public static final float LASER_CD = 5;
	public static final float CHAOS_CD = 4;
	public static final float CHARGE_CD = 2;
	public static final float OVERLOAD_CD = 2;
	public static final float MANASHIELD_CD = 1;
	public static final float GASGRENADE_CD = 2;
	public static final float FIRESTORM_CD = 5;
	public static final float BLIZZARD_CD = 5;
	public static final float FLASHFROST_CD = 7;
	public static final float KAKAPORT_CD = 30;
	public static final float VOLLEY_CD = 5;
	public static final float DRILLSHOT_CD = 0.5f;
	
	/**
	 * Sets only the DIAMOND type; model, skill, rarity and stats stay null, so getAnimation and
	 * getTexture work, but methods that switch on skill or read stats need the full constructor.
	 */
	public Item() {
		this.item_type = ItemType.DIAMOND;
		}
	
	/**
	 * The stat parameters come in the same order the stats vector stores them, and the skill and
	 * model must be non-null, because initSkills and initAttackAnimation switch on them.
	 */
	public Item(final int STR, final int INT, final int AGI, final int CRIT, final int HP, final int DEF, final int MDEF, final int MINATK, final int MAXATK, final ItemType item_type, final Skill skill, final ItemModelEnum model, final ItemRarity rarity, final ItemSet item_set) {
		this.hp = HP;
		this.crit = CRIT;
		this.def = DEF;
		this.mdef = MDEF;
		this.STR = STR;
		this.INT = INT;
		this.AGI = AGI;
		this.min_atk = MINATK;
		this.max_atk = MAXATK;
		this.stats = new Vector<Integer>();
		this.stats.add(this.STR);
		this.stats.add(this.INT);
		this.stats.add(this.AGI);
		this.stats.add(this.crit);
		this.stats.add(this.hp);
		this.stats.add(this.def);
		this.stats.add(this.mdef);
		this.stats.add(this.min_atk);
		this.stats.add(this.max_atk);
		this.model = model;
		this.item_type = item_type;
		this.skill = skill;
		this.rarity = rarity;
		this.cd_left = 0;
		this.item_set = item_set;
		this.set_count = 0;
		this.r = new Random();
		this.alpha = 1;
		// Only these two models draw with transparency; alpha is 1 for all others.
		if (model == ItemModelEnum.HELMET_ICE) { this.alpha = 0.8f; }
		if (model == ItemModelEnum.SWORD_GHOST) { this.alpha = 0.7f; } 
		this.item_special_type = ItemSpecialType.NONE;
		// Placeholder only, since every branch of initSkills assigns cast_type again.
		this.cast_type = CastType.SINGLE;
		// A BOW model autoshots whatever its skill; this runs before initSkills, so a cannon skill
		// such as OVERLOAD overrides the special type and interval set here.
		if (this.model == ItemModelEnum.BOW) {this.item_special_type = ItemSpecialType.BOW; this.autoshot_interval = 0.5f; }
		// initSkills must follow the field assignments above, since it reads skill and may
		// overwrite item_special_type and autoshot_interval.
		initSkills();
		initAttackAnimation();
		this.sound_on = SaveDataManager.getInstance().getSoundPref();
		}
	
	/**
	 * Sets cd and cast_type from the skill; bow and cannon skills also set item_special_type and
	 * autoshot_interval. NONE and FLAMEBREATH fall to the default case, which gives cast type NONE
	 * and leaves cd at its default 0.
	 */
	private void initSkills() {
		switch (this.skill) {
			case BERSERK: 		this.cd = BERSERK_CD; this.cast_type = CastType.SINGLE; break;
			case VAMPIRE: 		this.cd = VAMPIRE_CD; this.cast_type = CastType.SINGLE; break;
			case ICEBOLT: 		this.cd = ICEBOLT_CD; this.cast_type = CastType.SINGLE; break;
			case FIREBALL: 		this.cd = FIREBALL_CD; this.cast_type = CastType.SINGLE; break;
			case CROWSTORM: 	this.cd = CROWSTORM_CD; this.cast_type = CastType.MULTI; break;
			case HEAL: 			this.cd = HEAL_CD; this.cast_type = CastType.SINGLE; break;
			case EARTHQUAKE: 	this.cd = EARTHQUAKE_CD; this.cast_type = CastType.SINGLE; break;
			case SCYTHESPIN: 	this.cd = SCYTHESPIN_CD; this.cast_type = CastType.MULTI; break;
			case LASER: 		this.cd = LASER_CD; this.cast_type = CastType.MULTI; break;
			case CHAOS: 		this.cd = CHAOS_CD; this.cast_type = CastType.SINGLE; break;
			case CHARGE: 		this.cd = CHARGE_CD; this.cast_type = CastType.SINGLE; break;
			// OVERLOAD has a base interval of 1 s, which checkRangedWeapons divides by 5 while the
			// button is held, giving a shot every 0.2 s.
			case OVERLOAD: 		this.cd = OVERLOAD_CD; this.cast_type = CastType.MULTI; this.item_special_type = ItemSpecialType.CANNON; this.autoshot_interval = 1f;  break;
			case MANASHIELD: 	this.cd = MANASHIELD_CD; this.cast_type = CastType.MULTI; break;
			// WARMACHINE has a base interval of 1.5 s, which checkRangedWeapons divides by 3 while
			// warmachine_timer runs, giving a shot every 0.5 s.
			case WARMACHINE: 	this.cd = WARMACHINE_CD; this.cast_type = CastType.SINGLE; this.item_special_type = ItemSpecialType.CANNON; this.autoshot_interval = 1.5f; break;
			case GHOSTWALK: 	this.cd = GHOSTWALK_CD; this.cast_type = CastType.SINGLE; break;
			case JUDGEMENT: 	this.cd = JUDGEMENT_CD; this.cast_type = CastType.SINGLE; break;
			case GASGRENADE: 	this.cd = GASGRENADE_CD; this.cast_type = CastType.SINGLE; break;
			case FIREBIRD: 		this.cd = FIREBIRD_CD; this.cast_type = CastType.SINGLE; break;
			case ICEBIRD: 		this.cd = ICEBIRD_CD; this.cast_type = CastType.SINGLE; break;
			case FIRESTORM: 	this.cd = FIRESTORM_CD; this.cast_type = CastType.MULTI; break;
			case BLIZZARD: 		this.cd = BLIZZARD_CD; this.cast_type = CastType.MULTI; break;
			case FLASHFROST: 	this.cd = FLASHFROST_CD; this.cast_type = CastType.SINGLE; break;
			case RUNEHEAL: 		this.cd = RUNEHEAL_CD; this.cast_type = CastType.SINGLE; break;
			case BLOODRUNE: 	this.cd = BLOODRUNE_CD; this.cast_type = CastType.SINGLE; break;
			case ASHBRINGER: 	this.cd = ASHBRINGER_CD; this.cast_type = CastType.SINGLE; break;
			case PHOENIX: 		this.cd = PHOENIX_CD; this.cast_type = CastType.SINGLE; break;
			case ECLIPSE: 		this.cd = ECLIPSE_CD; this.cast_type = CastType.SINGLE; break;
			case SOULHARVEST: 	this.cd = SOULHARVEST_CD; this.cast_type = CastType.SINGLE; break;
			case VOLLEY: 		this.cd = VOLLEY_CD; this.cast_type = CastType.SINGLE; this.item_special_type = ItemSpecialType.BOW; this.autoshot_interval = 0.5f;  break;
			case MULTISHOT: 		this.cd = MULTISHOT_CD; this.cast_type = CastType.SINGLE; this.item_special_type = ItemSpecialType.BOW; this.autoshot_interval = 0.5f;  break;
			case DRILLSHOT: 		this.cd = DRILLSHOT_CD; this.cast_type = CastType.MULTI; this.item_special_type = ItemSpecialType.BOW; this.autoshot_interval = 0.5f;  break;
			default: 			this.cast_type = CastType.NONE; break;
			}
		}
	
	/**
	 * Fills every offset and rotation array with shared defaults first, then overrides only the
	 * dash values, the pivot or the hammer frames for the model groups listed in the switch.
	 */
	private void initAttackAnimation() {
		this.offset_y = new int[] {0, -4, -10, -25, -27};
		this.offset_x = new int[] {0,  0,  0,   0,   0};
		this.rotation = new int[] {0,  0,  0,   0,   0};
		this.offset_y_up = new int[] {0, -4, -10, -25, -27};
		this.offset_x_up = new int[] {20, 20,  20,   20,   20};
		this.rotation_up = new int[] {-30,  -30,  -30,   -30,   -30};
		this.offset_y_down = new int[] {0, -4, -10, -25, -27};
		this.offset_x_down = new int[] {20, 20,  20,   20,   20};
		this.rotation_down = new int[] {30,  30,  30,   30,   30};
		this.offset_x_dash = 0;
		this.offset_y_dash = 0;
		this.rotation_dash = 0;
		this.rotation_center_x = 64;
		this.rotation_center_y = 128;
		
		this.hit_up_animation = AssetLoader.hit_up_animation;
		this.hit_down_animation = AssetLoader.hit_down_animation;
		
		// Helmet and ring models fall through to the default branch and keep all the defaults set
		// above.
		switch(this.model){
			case SWORD_RUNE: 		// SWORD RUNES
			case SWORD: 
			case LANCE: 
			case HALBERD: 
			case STEAMCANNON:
				this.offset_x_dash = 40;
				break;
			case BLADE_SUNBLADE:
				this.rotation_dash = -45;
				break;
			case SCYTHE: 				// SCYTHES
			case SCYTHE_WING:
				this.rotation_center_x = 54;
				this.rotation_center_y = 128;
				this.rotation_dash = 30;
				this.offset_x_dash = 20;
				break;
			case SWORD_ANGELIC_BLUE:
			case SWORD_ANGELIC_PURPLE:
			case SWORD_ANGELIC_RED:
			case SWORD_JUDGEMENT:
			case SWORD_GHOST:
			case AXE:
			case BLADE_MOONBLADE:
			case BOW:
			case BLACK_BOW:
			case CELESTIAL_BOW:
				this.rotation_dash = 45;
				this.offset_x_dash = 40;
				break;
			case STAFF: 				// STAVES
			case STAFF_MOON:
			case STAFF_RAVEN:
				this.rotation_dash = 90;
				this.offset_x_dash = 40;
				break;
			case HAMMER_RAMDOOM: 		// HAMMERS
			case HAMMER_ENGINEER:
			case AXE_FIRE:		// FIRE AXE
				// Hammers and the fire axe swing down in both directions and start at 45 degrees
				// on the first frame only.
				this.hit_up_animation = AssetLoader.hit_down_animation;
				this.rotation_up = new int[] {45, 0, 0, 0, 0};
				this.rotation_down = new int[] {45, 0, 0, 0, 0};
				this.rotation_dash = 90;
				this.offset_x_dash = 40;
				break;
			case HELMET_MOONLORD:
			case HELMET_SUNLORD:
			case HELMET_KNIGHT:
			case HELMET_BONE:
			case HELMET_VIKING:
			case HELMET_WIZARD:
			case HELMET_WARLOCK:
			case HELMET_GOGGLES_ENGINEER:
			case HELMET_RUNE:
			case HELMET_UNICORN:
			case HELMET_CANNON:
			case HELMET_ICE:
			case HELMET_PILOT:
			case HELMET_GASMASK:
			case RING_BLUE: 
			case RING_GREEN:
			case RING_RED:
			case RING_PURPLE:
			case RING_ENGINEER:
			default: break;
			}
		}
	
	/**
	 * Example: STR 10 and AGI 5 give 15; set_count 1 gives (int)(15 * 1.2) = 18, and set_count 2
	 * gives (int)22.5 = 22, because the cast truncates.
	 */
	public int getAtk() {
		int i = this.STR + this.AGI;
		switch (this.set_count){
			case 1: i = (int)((this.STR + this.AGI)*1.2f); 	break;
			case 2: i = (int)((this.STR + this.AGI)*1.5f); 	break;
			default: 		 						 		break;
			}
		return i;
		}
	
	public int getMinAtk() {
		return this.min_atk;
		}
	
	public int getMaxAtk() {
		return this.max_atk;
		}
	
	public int getHP() {
		return this.hp;
		}
	
	/**
	 * Same sum as getAtk without the set bonus.
	 */
	public int getRawAtk() {
		return this.STR + this.AGI;
		}

	public int getRawHP() {
		return this.hp;
		}

	/**
	 * Returns the int crit widened to float.
	 */
	public float getCrit() {
		return this.crit;
		}
	
	public int getDef() {
		return this.def;
		}
	
	public int getMDef() {
		return this.mdef;
		}
	
	public int getSTR() {
		return this.STR;
		}
	
	public int getINT() {
		return this.INT;
		}
	
	public int getAGI() {
		return this.AGI;
		}
	
	/**
	 * Returns the same Vector the item holds, not a copy, so a caller that edits it changes
	 * getGoldValue.
	 */
	public Vector<Integer> getStats() {		
		return this.stats;
		}

	public ItemModelEnum getModel() {
		return this.model;
		}
	
	public ItemType getType() {
		return this.item_type;
		}
	
	public Skill getSkill() {
		return this.skill;
		}
	
	public ItemRarity getRarity() {
		return this.rarity;
		}
	
	/**
	 * Lets outside code reset or shorten the running cooldown; a value of 0 or less lets spellDown
	 * cast again at once.
	 */
	public void setCDLeft(float cd_left) {
		this.cd_left = cd_left;
		}
	
	public float getCDLeft() {
		return this.cd_left;
		}
	
	/**
	 * updateTimers runs last, so a charge started during this frame only raises charge_up_timer
	 * afterwards, and autoshots pause from the next frame on.
	 */
	public void update(float delta) {
		checkRangedWeapons(delta);
		checkMultiCast(delta);
		updateTimers(delta);
		}
	
	private void updateTimers(float delta) {
		// cd_left can dip below zero by less than one delta for a frame before it is clamped to 0,
		// and spellDown already treats that as ready.
		if (this.cd_left > 0) {this.cd_left -= delta;} else { this.cd_left = 0; }
		// Only DRILLSHOT sets start_charge, so the timer grows only between its press and its
		// release.
		if (start_charge) this.charge_up_timer += delta;
		}

	/**
	 * Counts down WARMACHINE and, unless a charge is in progress, adds delta to autoshot_timer and
	 * fires the shot that matches the bow or cannon setup once the interval has passed.
	 */
	private void checkRangedWeapons(float delta) {
		if (this.warmachine_timer > 0) { this.warmachine_timer -= delta;} else { this.warmachine_timer = 0; }
		
		// While charging, the autoshot timer is held at 0, so the first autoshot after release
		// comes a full interval later.
		if (this.charge_up_timer > 0) {
			autoshot_timer = 0f;
		} else {
		
		if (this.item_special_type == ItemSpecialType.BOW) {
			autoshot_timer += delta;
			// The timer resets to 0 and drops any overshoot; with an interval of 0.5 the shot
			// fires on the first frame where the running sum exceeds 0.5, so the real period is
			// slightly longer.
			if (autoshot_timer > autoshot_interval) {
				autoshot_timer = 0;	
				if (this.model == ItemModelEnum.BLACK_BOW) BirdManager.getInstance().getBird().getWorld().getScroller().shootProjectile(this, Projectile.ProjectileType.BLACK_ARROW, 500);
				else if (this.model == ItemModelEnum.CELESTIAL_BOW) BirdManager.getInstance().getBird().getWorld().getScroller().shootProjectile(this, Projectile.ProjectileType.CELESTIAL_ARROW, 500);
				else BirdManager.getInstance().getBird().getWorld().getScroller().shootProjectile(this, Projectile.ProjectileType.ARROW, 500);
			}
		}
		
		// Weapon cannons (OVERLOAD) speed up while overload_start is true; helmet cannons are
		// handled in the next branch, and an item has only one item_type, so at most one of the
		// two runs.
		if (this.item_special_type == ItemSpecialType.CANNON && this.item_type == ItemType.WEAPON) {
			float autoshot_intervals = autoshot_interval;
			if (overload_start) autoshot_intervals /= 5; 
			autoshot_timer += delta;
			if (autoshot_timer > autoshot_intervals) {
				autoshot_timer = 0;	
				if (sound_on) AssetLoader.cannonball_sound.play();
				BirdManager.getInstance().getBird().getWorld().getScroller().shootProjectile(this, Projectile.ProjectileType.CANNONBALL_WEAPON, 1200);
			}
		}
		
		// Helmet cannons switch to the warmachine projectile and a third of the interval while
		// warmachine_timer is running.
		if (this.item_special_type == ItemSpecialType.CANNON && this.item_type == ItemType.HELMET) {
			float autoshot_intervals = autoshot_interval;
			if (warmachine_timer > 0) autoshot_intervals /= 3; 
			autoshot_timer += delta;
			if (autoshot_timer > autoshot_intervals) {
				autoshot_timer = 0;	
				if (sound_on) AssetLoader.cannonball_sound.play();
				if (warmachine_timer > 0) BirdManager.getInstance().getBird().getWorld().getScroller().shootProjectile(this, Projectile.ProjectileType.CANNONBALL_WARMACHINE, 1000);
				else BirdManager.getInstance().getBird().getWorld().getScroller().shootProjectile(this, Projectile.ProjectileType.CANNONBALL_HELMET, 1000);
			}
		}
		
		}
		}
	
	/**
	 * Only for MULTI skills: while the button is held it recasts every getCastIntervals seconds,
	 * and each recast pays getManaCost again through BirdManager.useMana.
	 */
	private void checkMultiCast(float delta) {
		if (this.cast_type==CastType.MULTI) {
			if (button_pressed) {
				multi_cast_timer += delta;
				if (multi_cast_timer > getCastIntervals()) {
					// The stop flag is tested before useMana, so a stopped hold spends no mana;
					// both a stop and a failed mana payment end the hold through spellUp, which
					// starts the cooldown and mana regeneration.
					if (!stop_multi_spell && BirdManager.getInstance().useMana(getManaCost())) {
						multi_cast_count++;
						executeSpell();
					} else {
						spellUp();
					}
					// Reset after either path, so the next recast waits a full interval.
					multi_cast_timer = 0;
				}
			} else {
				// Releasing clears the count, so the next hold starts with the shortest CROWSTORM
				// interval again.
				multi_cast_timer = 0;
				multi_cast_count = 0;
			}
		}
	}
	
	public void setEnergyLeft(float energy_left) {
		this.energy_left = energy_left;
		}
	
	public float getEnergyLeft() {
		return this.energy_left;
		}
	
	public float getEnergy() {
		return this.energy;
		}
	
	public void setCd(final float cd) {
		this.cd = cd;
		}
	
	/**
	 * Replaces only the skill; cd, cast_type, item_special_type and autoshot_interval keep the
	 * values initSkills derived from the constructor's skill.
	 */
	public void setSkill(final Skill skill) {
		this.skill = skill;
	}
	
	public CastType getCastType() {
		return this.cast_type;
		}
	
	public void setItemSet(final ItemSet item_set) {
		this.item_set = item_set;
		}
	
	public ItemSet getItemSet() {
		return this.item_set;
		}
	
	/**
	 * Controls the getAtk bonus: 1 gives 20%, 2 gives 50%, and any other value gives none.
	 */
	public void setSetCounter(final int set_count) {
		this.set_count = set_count;
		}
	
	public int getSetCounter() {
		return this.set_count;
		}
	
	public void specialPassive() {
		switch (this.skill) {
			default: 			break;
			}
		}
	
	public void specialUp() {
		switch (this.skill) {
			default:break;
		}
	}
	
	/**
	 * The DIAMOND test must come first, because the no-arg constructor leaves model null and
	 * switching on it would throw.
	 */
	public Animation<TextureRegion> getAnimation() {
		if (this.item_type == ItemType.DIAMOND) return AssetLoader.diamond_animation;
		// rarities without an own model fall back to the rune sword (weapons) or the bone helmet (helmets)
		switch(this.model){
			case SWORD_RUNE: return AssetLoader.weapon_sword_rune_animation;
			case SWORD: 
				switch(this.rarity) {	
					case NORMAL: return AssetLoader.weapon_sword_n_animation;
					case RARE: return AssetLoader.weapon_sword_r_animation; 
					case EPIC: return AssetLoader.weapon_sword_e_animation; 
					default: return AssetLoader.weapon_sword_rune_animation;
					}
			case LANCE: 
				switch(this.rarity) {	
					case NORMAL: return AssetLoader.weapon_lance_n_animation;
					case RARE: return AssetLoader.weapon_lance_r_animation; 
					case EPIC: return AssetLoader.weapon_lance_e_animation; 
					default: return AssetLoader.weapon_sword_rune_animation;
					}
			case HALBERD: 
				switch(this.rarity) {	
					case NORMAL: return AssetLoader.weapon_halberd_n_animation;
					case RARE: return AssetLoader.weapon_halberd_r_animation; 
					case EPIC: return AssetLoader.weapon_halberd_e_animation; 
					default: return AssetLoader.weapon_sword_rune_animation;
					}
			case STEAMCANNON: return AssetLoader.weapon_steamgun_animation;
			case BLADE_SUNBLADE: return AssetLoader.weapon_sunblade_animation;
			case SCYTHE: return AssetLoader.weapon_skythe_animation;
			case SCYTHE_WING: return AssetLoader.weapon_scythe_wing_animation;
			case SWORD_ANGELIC_BLUE: return AssetLoader.weapon_sword_angelic_blue_animation;
			case SWORD_ANGELIC_PURPLE: return AssetLoader.weapon_sword_angelic_purple_animation;
			case SWORD_ANGELIC_RED: return AssetLoader.weapon_sword_angelic_red_animation;
			case SWORD_JUDGEMENT: return AssetLoader.weapon_sword_judgement_animation;
			case SWORD_GHOST: return AssetLoader.weapon_ghostblade_animation;
			case AXE: 
				switch(rarity) {
					case NORMAL: return AssetLoader.weapon_axe_n_animation;
					case RARE: return AssetLoader.weapon_axe_r_animation;
					case EPIC: return AssetLoader.weapon_axe_e_animation;
					default: return AssetLoader.weapon_sword_rune_animation;
					}
			case BLADE_MOONBLADE: return AssetLoader.weapon_moonblade_animation;
			case BOW:
				switch(rarity) {
					case NORMAL: return AssetLoader.weapon_bow_n_animation;
					case RARE: return AssetLoader.weapon_bow_r_animation;
					case EPIC: return AssetLoader.weapon_bow_e_animation;
					default: return AssetLoader.weapon_sword_rune_animation;
					}
			case BLACK_BOW: return AssetLoader.weapon_black_bow_animation;
			// Swaps to the charge sprite while a DRILLSHOT charge is building.
			case CELESTIAL_BOW: return charge_up_timer > 0 ? AssetLoader.weapon_celestial_bow_charge_animation : AssetLoader.weapon_celestial_bow_animation;
			case STAFF:
				switch(rarity) {
					case NORMAL: return AssetLoader.weapon_staff_n_animation;
					case RARE: return AssetLoader.weapon_staff_r_animation;
					case EPIC: return AssetLoader.weapon_staff_e_animation;
					default: return AssetLoader.weapon_sword_rune_animation;
					}
			case STAFF_MOON: return AssetLoader.weapon_moonstaff_animation;
			case STAFF_RAVEN: return AssetLoader.weapon_staff_raven_animation;
			case HAMMER_RAMDOOM: return AssetLoader.weapon_hammer_of_ramdoom_animation;
			case HAMMER_ENGINEER: return AssetLoader.weapon_hammer_engineer_animation;
			case AXE_FIRE: return AssetLoader.weapon_axe_fire_animation;
			case HELMET_MOONLORD: return AssetLoader.helmet_moonlord_animation;
			case HELMET_SUNLORD: return AssetLoader.helmet_sunlord_animation;
			case HELMET_KNIGHT: 
				switch(this.rarity) {
					case NORMAL: return AssetLoader.helmet_knight_n_animation;
					case RARE: return AssetLoader.helmet_knight_r_animation;
					case EPIC: return AssetLoader.helmet_knight_e_animation;
					default: return AssetLoader.helmet_bone_animation;
					}
			case HELMET_BONE: return AssetLoader.helmet_bone_animation;
			case HELMET_VIKING: 
				switch(this.rarity) {
					case NORMAL: return AssetLoader.helmet_viking_n_animation;
					case RARE: return AssetLoader.helmet_viking_r_animation;
					case EPIC: return AssetLoader.helmet_viking_e_animation;
					default: return AssetLoader.helmet_bone_animation;
					}						
			case HELMET_WIZARD:
				switch(this.rarity) {
					case NORMAL: return AssetLoader.helmet_wizard_n_animation;
					case RARE: return AssetLoader.helmet_wizard_r_animation;
					case EPIC: return AssetLoader.helmet_wizard_e_animation;
					default: return AssetLoader.helmet_bone_animation;
					}
			case HELMET_WARLOCK: return AssetLoader.helmet_warlock_animation;
			case HELMET_GOGGLES_ENGINEER: return AssetLoader.helmet_goggles_engineer_animation;
			case HELMET_RUNE: return AssetLoader.helmet_rune_animation;
			case HELMET_UNICORN: return AssetLoader.helmet_unicorn_animation;
			case HELMET_CANNON: return AssetLoader.helmet_cannon_animation;
			case HELMET_ICE: return AssetLoader.helmet_ice_animation;
			case HELMET_PILOT: return AssetLoader.helmet_pilot_animation;
			case HELMET_GASMASK: return AssetLoader.helmet_gasmask_animation;
			// Rings and any model not listed get the scythe animation; getTexture handles rings
			// before reaching here.
			default: return AssetLoader.weapon_skythe_animation;
			}
		}
	
	/**
	 * Rings use a fixed index into AssetLoader.rings (for example RING_GREEN gives index 2); every
	 * other item and any unlisted ring model use the first keyframe of getAnimation.
	 */
	public TextureRegion getTexture() {
		if (this.item_type==ItemType.RING) {
			switch(this.model){
				case RING_GREEN: return AssetLoader.rings.get(2);
				case RING_BLUE: return AssetLoader.rings.get(0);
				case RING_PURPLE: return AssetLoader.rings.get(3);
				case RING_RED: return AssetLoader.rings.get(1);
				case RING_ENGINEER: return AssetLoader.rings.get(4);
				default: break;
				}
			}
		return getAnimation().getKeyFrame(0);
		}
	
	public float getCD() {
		return this.cd;
		}
	
	/**
	 * Returns either a flat cost or a share of BirdManager.getMP() at call time; for example, with
	 * 400 MP, VAMPIRE costs 100, BERSERK 50, WARMACHINE 200 and DRILLSHOT 2.
	 */
	public float getManaCost() {
		// Every Skill constant has its own case below, so this starting 15 only matters for a
		// constant added without one.
		float cost = 15;
		switch (this.skill) {
		
			case NONE: 				cost = 10; break;
			case FIREBALL: 			cost = 15; break;
			case JUDGEMENT: 		cost = 100; break;
			case SOULHARVEST: 		cost = 100; break;
			case CROWSTORM: 		cost = 5; break;
			case OVERLOAD: 			cost = 15; break;
		
			case VAMPIRE: 			cost = BirdManager.getInstance().getMP()/4; break;
			case BLOODRUNE: 		cost = BirdManager.getInstance().getMP()/4; break;		
			case RUNEHEAL: 			cost = BirdManager.getInstance().getMP()/4; break;		
			case BERSERK: 			cost = BirdManager.getInstance().getMP()/8; break;			
			case FIREBIRD: 			cost = BirdManager.getInstance().getMP()/8; break;
			case ICEBIRD: 			cost = BirdManager.getInstance().getMP()/8; break;
			case GHOSTWALK: 		cost = BirdManager.getInstance().getMP()/6; break;
			
			case EARTHQUAKE: 		cost = 100; break;
			case ECLIPSE: 			cost = BirdManager.getInstance().getMP()/4; break;
			case PHOENIX: 			cost = BirdManager.getInstance().getMP()/5; break;
			case ASHBRINGER: 		cost = 300; break;

			case SCYTHESPIN: 		cost = 7; break;
			case HEAL: 				cost = 40; break;

			case LASER: 			cost = 5; break;
			case CHAOS: 			cost = BirdManager.getInstance().getMP()/10; break;

			case CHARGE: 			cost = 20; break;

			case MANASHIELD: 		cost = 1; break;

			case WARMACHINE: 		cost = BirdManager.getInstance().getMP()/2; break;
			
			case ICEBOLT: 			cost = 20; break;
			case FLASHFROST: 		cost = 1000; break;
			case GASGRENADE: 		cost = BirdManager.getInstance().getMP()/10; break;			
			case FIRESTORM: 		cost = 10; break;			
			case BLIZZARD: 			cost = 10; break;
			
			case VOLLEY: 			cost = BirdManager.getInstance().getMP()/10; break;
			case MULTISHOT: 		cost = BirdManager.getInstance().getMP()/10; break;
			case DRILLSHOT: 		cost = BirdManager.getInstance().getMP()/200; break;
			
			case FLAMEBREATH: 		cost = 10; break;
		}
		return cost;
		}
	
	/**
	 * Examples: LASER costs 5 / 0.2 = 25 per second and FIRESTORM 10 / 0.1 = 100; single-cast
	 * skills divide by 1.
	 */
	public float getManaCostPerSec() {
		return getManaCost()/getCastIntervals();
	}
	
	/**
	 * Seconds between recasts while held; checkMultiCast uses it, and getManaCostPerSec divides by
	 * it.
	 */
	public float getCastIntervals() {
		float intervals = 0.1f;
		switch(this.skill) {
			// The interval grows by 0.01 s per recast: count 0 gives 0.05 s and count 10 gives
			// 0.15 s, so crows spawn slower the longer the button is held.
			case CROWSTORM: 		return 0.05f + this.multi_cast_count/100f;
			case SCYTHESPIN: 
			case LASER:	
			case OVERLOAD:
			case MANASHIELD:		return 0.2f;
			case FIRESTORM:
			case BLIZZARD:
			// These three break out and keep the starting 0.1 s; every skill not listed gets 1 s.
			case DRILLSHOT:			break;
			default: 				intervals = 1f; break;
		}
		return intervals;
	}
	
	/**
	 * Sums the first seven stats (STR to mdef, leaving out min and max attack); for example
	 * 10+5+3+2+50+4+6 = 80, doubled to 160 for MYTHIC.
	 */
	public int getGoldValue() {
		int score = 0;
		for (int i = 0; i < 7; i++) score += stats.get(i);
		if (rarity == ItemRarity.MYTHIC) score *= 2;
		return score;
		}
	
	public boolean spellDown() {
		// Casts only when cd_left is not above zero, the skill is not NONE, and, for ASHBRINGER,
		// the scroller reports burning enemies; otherwise it returns false and spends no mana.
		if (!(cd_left > 0) && this.skill!=Skill.NONE && (this.skill!=Skill.ASHBRINGER || BirdManager.getInstance().getBird().getWorld().getScroller().areEnemiesBurning())) {
			// Mana is paid before anything changes, so a failed payment leaves the button state
			// and cooldown as they were.
			if (BirdManager.getInstance().useMana(getManaCost())) {
			button_pressed = true;
			if (this.cast_type==CastType.SINGLE) {
				// SINGLE skills start their cooldown at the press; MULTI skills instead pause mana
				// regeneration until spellUp restarts it and starts the cooldown.
				cd_left = this.getCD();
				} else { BirdManager.getInstance().stopManaReg();}			
			executeSpell();
			return true;
			} else {  return false; }
		} else { return false; }
	}
	
	public void spellUp() {
		// Cleared on every call, even when no press is active, so a stop request never carries
		// over into the next hold.
		stop_multi_spell = false;
		if (button_pressed) {
		button_pressed = false;
		// Only MULTI skills start their cooldown and restart mana regeneration here, which pairs
		// with the stopManaReg call in spellDown.
		if (this.cast_type==CastType.MULTI) {
			this.cd_left = getCD();
			BirdManager.getInstance().startManaReg();
			BirdManager.getInstance().getBird().executeSpellUp(this);
		}
		switch(this.skill) {

		case LASER: BirdManager.getInstance().getBird().getWorld().getScroller().stopLaser(); break;
		case OVERLOAD: this.overload_start = false; break;
		case DRILLSHOT: 
			start_charge = false; 
			// charge_up_timer is cleared only after shootProjectile has received this item, so
			// getChargeUpTimer still returns the charged time during that call.
			BirdManager.getInstance().getBird().getWorld().getScroller().shootProjectile(this, Projectile.ProjectileType.CELESTIAL_ARROW_DRILLSHOT, 750);
			charge_up_timer = 0;
			break;
			default: break;
			}
		}
	}
	
	/**
	 * checkMultiCast reads the flag on its next recast tick and then ends the hold through
	 * spellUp.
	 */
	public void stopMultiSpell(boolean value){
		this.stop_multi_spell = value;
		}
	
	/**
	 * Runs the effect of the current skill: projectiles go to the scroller with a per-skill third
	 * argument, and buff-style skills and the default case go to the bird's executeSpell with this
	 * item.
	 */
	private void executeSpell() {
		switch(this.skill) {
			case VAMPIRE: 			BirdManager.getInstance().getBird().executeSpell(this); break;
			case BERSERK: 			BirdManager.getInstance().getBird().executeSpell(this); break;
			case CROWSTORM: 
				// The third argument grows by 20 per recast (300, 320, ...), up to 980 at count
				// 34; from count 35 the sum reaches 1000 and 1500 is passed instead.
				if (multi_cast_count*20+300 < 1000)	
				BirdManager.getInstance().getBird().getWorld().getScroller().shootProjectile(this, Projectile.ProjectileType.CROWSTORM, multi_cast_count*20+300); 
				else 	BirdManager.getInstance().getBird().getWorld().getScroller().shootProjectile(this, Projectile.ProjectileType.CROWSTORM, 1500); 
				break;
			case FIREBALL: 			BirdManager.getInstance().getBird().getWorld().getScroller().shootProjectile(this, Projectile.ProjectileType.FIREBALL, 600); break;
			case ICEBOLT: 			BirdManager.getInstance().getBird().getWorld().getScroller().shootProjectile(this, Projectile.ProjectileType.ICEBOLT, 800); break;
			case HEAL: 				BirdManager.getInstance().getBird().executeSpell(this); break;
			case EARTHQUAKE: 		BirdManager.getInstance().getBird().getWorld().getScroller().earthquake(); break;
			case SCYTHESPIN: 		BirdManager.getInstance().getBird().executeSpell(this); break;
			case LASER:	 			BirdManager.getInstance().getBird().getWorld().getScroller().startLaser(); break;
			case CHAOS: 			castChaos(); break;
			case CHARGE: 			BirdManager.getInstance().getBird().charge(); break;
			case OVERLOAD: 			this.overload_start = true; break;
			// Starts a 10-second window that checkRangedWeapons counts down and that speeds up
			// helmet cannon autoshots.
			case WARMACHINE: 		BirdManager.getInstance().getBird().getWorld().getScroller().setKillingSpree(15); warmachine_timer = 10; break;
			case GHOSTWALK: 		BirdManager.getInstance().getBird().executeSpell(this); break;
			case JUDGEMENT: 		BirdManager.getInstance().getBird().getWorld().getScroller().shootProjectile(this, Projectile.ProjectileType.JUDGEMENT, 700); break;
			case FIREBIRD: 			BirdManager.getInstance().getBird().executeSpell(this); break;
			case ICEBIRD: 			BirdManager.getInstance().getBird().executeSpell(this); break;
			case GASGRENADE: 		BirdManager.getInstance().getBird().getWorld().getScroller().shootProjectile(this, Projectile.ProjectileType.GASGRENADE, 500); break;
			case FIRESTORM: 		BirdManager.getInstance().getBird().getWorld().getScroller().shootProjectile(this, Projectile.ProjectileType.FIRESTORM, 600); break;
			case BLIZZARD: 			BirdManager.getInstance().getBird().getWorld().getScroller().shootProjectile(this, Projectile.ProjectileType.BLIZZARD, 500); break;
			case FLASHFROST: 		BirdManager.getInstance().getBird().getWorld().getScroller().shootProjectile(this, Projectile.ProjectileType.FLASHFROST, 900); break;
			case RUNEHEAL: 			BirdManager.getInstance().getBird().executeSpell(this); break;
			case BLOODRUNE: 		BirdManager.getInstance().getBird().executeSpell(this); break;
			case ASHBRINGER: 		BirdManager.getInstance().getBird().getWorld().getScroller().ashbringer(); break;
			case ECLIPSE: 			BirdManager.getInstance().getBird().getWorld().getScroller().eclipse(); break;
			case PHOENIX: 			BirdManager.getInstance().getBird().getWorld().getScroller().phoenix(); break;
			case SOULHARVEST: 		BirdManager.getInstance().getBird().getWorld().getScroller().shootProjectile(this, Projectile.ProjectileType.MOONBLADE, 1500); break;
			case VOLLEY: 
				// VOLLEY fires ten BLACK_ARROW projectiles in the same frame, and MULTISHOT below
				// fires five ARROW projectiles.
				for(int i = 0; i < 10; i++) BirdManager.getInstance().getBird().getWorld().getScroller().shootProjectile(this, Projectile.ProjectileType.BLACK_ARROW, 500); 
				break;
			case MULTISHOT: 
				for(int i = 0; i < 5; i++) BirdManager.getInstance().getBird().getWorld().getScroller().shootProjectile(this, Projectile.ProjectileType.ARROW, 500); 
				break;
			// Only starts the charge; the piercing arrow is fired on release in spellUp.
			case DRILLSHOT: this.start_charge = true; break;
			default: 				BirdManager.getInstance().getBird().executeSpell(this); break;
			}
		}
	
	/**
	 * nextInt(5) yields 0 to 4, one per listed skill; the skill is swapped only for the
	 * executeSpell call, so the bird's executeSpell sees the chosen skill through this item, and
	 * CHAOS is restored afterwards. The cooldown and mana paid are those of CHAOS from spellDown.
	 */
	private void castChaos() {
		switch(this.r.nextInt(5)) {
			case 0: 	this.skill = Skill.FIREBALL; break;
			case 1: 	this.skill = Skill.BERSERK; break;
			case 2: 	this.skill = Skill.VAMPIRE; break;
			case 3: 	this.skill = Skill.HEAL; break;
			case 4: 	this.skill = Skill.EARTHQUAKE; break;
			default: 	break;
			}
		executeSpell();
		this.skill = Skill.CHAOS;
		}

	/**
	 * Clears press, charge, overload, warmachine and timer state; it leaves cd_left,
	 * multi_cast_count, mana regeneration and any running laser unchanged.
	 */
	public void disable() {
		this.button_pressed = false;
		this.start_charge = false;
		this.overload_start = false;
		this.warmachine_timer = 0;
		this.charge_up_timer = 0;
		this.multi_cast_timer = 0;
		this.autoshot_timer = 0;
		}

	/**
	 * True during the 10 seconds after a WARMACHINE cast.
	 */
	public boolean isWarmachineActive() {
		return this.warmachine_timer > 0;
		}
	
	public float getAlpha(){
		return this.alpha;
		}
	
	public float getChargeUpTimer() {
		return this.charge_up_timer;
		}
	
	// METHODS FOR ANIMATION
	public int getOffsetX(int kfCount) { return offset_x[kfCount]; }
	public int getOffsetY(int kfCount) { return offset_y[kfCount]; }
	public int getRotation(int kfCount) { return rotation[kfCount]; }
	
	/**
	 * kfCount must be 0 to 4, because each array has five entries, and any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public int getOffsetXUp(int kfCount) { return offset_x_up[kfCount]; }
	public int getOffsetYUp(int kfCount) { return offset_y_up[kfCount]; }
	public int getRotationUp(int kfCount) { return rotation_up[kfCount]; }
	
	public int getOffsetXDown(int kfCount) { return offset_x_down[kfCount]; }
	public int getOffsetYDown(int kfCount) { return offset_y_down[kfCount]; }
	public int getRotationDown(int kfCount) { return rotation_down[kfCount]; }
	
	/**
	 * Dash values are single numbers set per model group in initAttackAnimation and are 0 unless a
	 * group overrides them.
	 */
	public int getOffsetXDash() { return offset_x_dash; }
	public int getOffsetYDash() { return offset_y_dash; }
	public int getRotationDash() { return rotation_dash; }
	
	public int getRotationCenterX() { return rotation_center_x; }
	public int getRotationCenterY() { return rotation_center_y; }
	
	/**
	 * For hammers and the fire axe this returns the down animation, as set in initAttackAnimation.
	 */
	public Animation getHitUpAnimation() { return this.hit_up_animation; }
	public Animation getHitDownAnimation() { return this.hit_down_animation; }
	}

/*
 * Loads, holds and frees the game's textures, sliced sprite regions, frame animations, fonts, UI
 * skin, sound effects and music tracks, all as public static fields that any code can read once
 * loading has run. load calls loadNewStuff and then loadOldStuff, and only after both have filled
 * their fields does it pick the player bird's look from the saved preference through
 * setKakapoSkin, which points kakapo_texture and kakapo_animation at one of four prebuilt skin
 * sets. Sprite sheets are cut into TextureRegions, nearly all flipped vertically, and into
 * Animations either by the two createAnimation helpers or by inline loops for sheets with
 * irregular grids. dispose runs disposeNewStuff and then its own list, releasing the textures
 * named in those two lists, and does not reset the fields afterwards.
 */
package com.talritia.Helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.talritia.GameObjects.Item;

import java.util.Vector;

/**
 * Holds no instance state: every member is static, so one set of assets is shared by the whole
 * process. Each field is null until load (or the matching load method) assigns it, and because the
 * Texture constructor in libGDX uploads image data to the GPU, the load methods have to run on the
 * thread that owns the graphics context.
 */
public class AssetLoader {
	/**
	 * Sheet from which this class cuts a single region, mbutton_forge, at x 240; it is released in
	 * disposeNewStuff.
	 */
	public static Texture action_buttons_texture;
	public static TextureRegion anvil;
	public static Texture anvil_texture;
	/**
	 * A raw Animation, like this field and the other untyped ones, still holds TextureRegion
	 * frames as built here, but its getKeyFrame returns Object, so code reading it must cast each
	 * frame; the fields declared as Animation<TextureRegion> need no cast.
	 */
	public static Animation arrow_animation;
	/**
	 * Filled from createAnimation, which returns a raw Animation, so the assignment to this typed
	 * field is unchecked; the frames are TextureRegions, so the typing holds for what this class
	 * builds.
	 */
	public static Animation<TextureRegion> arrow_charge_animation;
	public static Texture arrow_charge_texture;
	public static Texture arrow_texture;
	/**
	 * Cut from the shared texture sheet at (136, 16), 22 by 3 pixels, in loadOldStuff.
	 */
	public static TextureRegion bar;
	public static Animation batAnimation;
	public static Texture bat_texture;
	public static Animation beamAnimation;
	public static Animation beamOrangeAnimation;
	public static Animation beamPurpleAnimation;
	public static Texture beam_orange_texture;
	public static Texture beam_purple_texture;
	public static Texture beam_texture;
	public static Animation bear_trap_animation;
	public static Texture bear_trap_texture;
	public static Animation<TextureRegion> berserk_animation;
	public static Texture berserk_texture;
	/**
	 * The background regions bg, bg2, bg3, bg5 and bg6 are each the top-left 136-pixel-wide part
	 * of their own texture; bg4_texture has no region field and feeds bgAnimation instead.
	 */
	public static TextureRegion bg;
	public static TextureRegion bg2;
	public static Texture bg2_texture;
	public static TextureRegion bg3;
	public static Texture bg3_texture;
	public static Texture bg4_texture;
	public static TextureRegion bg5;
	public static Texture bg5_texture;
	public static TextureRegion bg6;
	public static Texture bg6_texture;
	/**
	 * Four 136 by 55 frames taken side by side from bg4_texture, each held for 0.2 seconds, so one
	 * loop lasts 0.8 seconds.
	 */
	public static Animation bgAnimation;
	public static TextureRegion bg_desert;
	public static Texture bg_desert_texture;
	public static TextureRegion bg_grassland;
	public static Texture bg_grassland_texture;
	public static TextureRegion bg_graveyard;
	public static Texture bg_graveyard_texture;
	public static TextureRegion bg_main;
	public static Texture bg_main_texture;
	public static TextureRegion bg_menu;
	public static Texture bg_menu_texture;
	public static Texture bg_texture;
	/**
	 * Middle frame of the kakapo strip; the same object is frame 1 of birdAnimation, so changing
	 * this region changes that animation too.
	 */
	public static TextureRegion bird;
	public static Animation birdAnimation;
	public static Animation birdDashAnimation;
	public static TextureRegion birdDown;
	public static TextureRegion birdDown_nowing;
	/**
	 * Built from the same three region objects as birdDown_nowing, bird_nowing and birdUp_nowing,
	 * not from copies.
	 */
	public static Animation birdNoWingAnimation;
	public static Animation birdPortAnimation;
	public static Animation birdShadowAnimation;
	public static TextureRegion birdUp;
	public static TextureRegion birdUp_nowing;
	public static Texture bird_dash_texture;
	public static TextureRegion bird_nowing;
	public static Texture bird_port_texture;
	public static Texture bird_shadow_texture;
	public static Animation black_arrow_animation;
	public static Texture black_arrow_texture;
	public static Animation<TextureRegion> bloodrune_animation;
	public static Texture bloodrune_texture;
	public static TextureRegion boar;
	public static Animation boarAnimation;
	public static Texture boar_texture;
	public static Animation<TextureRegion> burn_animation;
	public static Texture burn_texture;
	public static TextureRegion bush_1;
	public static Texture bush_1_texture;
	public static TextureRegion bush_2;
	public static Texture bush_2_texture;
	public static TextureRegion button_account;
	public static TextureRegion button_arrow;
	public static Texture button_arrow_texture;
	public static TextureRegion button_back;
	public static TextureRegion button_credits;
	public static TextureRegion button_dash;
	public static Texture button_dash_texture;
	public static TextureRegion button_enemies;
	public static TextureRegion button_exit;
	public static TextureRegion button_helmet;
	public static TextureRegion button_help;
	public static TextureRegion button_hof;
	public static TextureRegion button_items;
	public static TextureRegion button_jump;
	public static Texture button_jump_texture;
	public static TextureRegion button_kakabook;
	public static TextureRegion button_main;
	public static TextureRegion button_new_game;
	public static TextureRegion button_next;
	public static TextureRegion button_off;
	public static TextureRegion button_on;
	public static TextureRegion button_online;
	public static TextureRegion button_options;
	public static TextureRegion button_pause;
	public static Texture button_pause_texture;
	public static TextureRegion button_play;
	public static TextureRegion button_rate_app;
	public static TextureRegion button_red;
	public static TextureRegion button_red_100x100;
	public static TextureRegion button_red_100x100_pressed;
	public static TextureRegion button_red_pressed;
	public static Texture button_red_texture;
	public static TextureRegion button_replay;
	public static TextureRegion button_resume;
	public static TextureRegion button_ring;
	public static TextureRegion button_sets;
	public static TextureRegion button_settings;
	public static TextureRegion button_sign_in;
	public static TextureRegion button_sign_out;
	public static TextureRegion button_skills;
	public static TextureRegion button_start;
	public static TextureRegion button_turquoise;
	public static Texture buttons_texture;
	public static TextureRegion button_tutorial;
	public static TextureRegion button_weapon;
	public static Texture cactus_small_texture;
	public static Texture cactus_tall_texture;
	public static TextureRegion camel;
	public static Texture camel_texture;
	public static Animation cannonball_animation;
	public static Animation cannonball_orange_animation;
	public static Texture cannonball_orange_texture;
	public static Sound cannonball_sound;
	public static Texture cannonball_texture;
	public static Animation celestial_arrow_animation;
	public static Animation celestial_arrow_drillshot_animation;
	public static Texture celestial_arrow_drillshot_texture;
	public static Texture celestial_arrow_texture;
	public static Animation<TextureRegion> charge_animation;
	public static Texture charge_texture;
	public static Texture charge_up_texture;
	public static Animation<TextureRegion> chargeupAnimation;
	/**
	 * A 24 by 24 region from the top-left of coin_texture, set up in loadNewStuff.
	 */
	public static TextureRegion coin;
	public static Texture coin_texture;
	public static Animation crate_animation;
	public static Texture crate_texture;
	public static Sound dash_sound;
	public static Sound dead;
	public static TextureRegion desert_bush_1;
	public static Texture desert_bush_1_texture;
	public static TextureRegion desert_bush_2;
	public static Texture desert_bush_2_texture;
	public static TextureRegion desert_cactus_1;
	public static Texture desert_cactus_1_texture;
	public static TextureRegion desert_cactus_2;
	public static Texture desert_cactus_2_texture;
	public static TextureRegion desert_cactus_3;
	public static Texture desert_cactus_3_texture;
	public static TextureRegion desert_grass_1;
	public static Texture desert_grass_1_texture;
	public static TextureRegion desert_grass_2;
	public static Texture desert_grass_2_texture;
	public static TextureRegion desert_skeleton;
	public static Texture desert_skeleton_texture;
	public static TextureRegion desert_tree;
	public static Texture desert_tree_texture;
	/**
	 * Ten 128 by 128 tiles; index i is cut from the file data/desert_(i+1).png, so index 0 comes
	 * from desert_1.png and index 9 from desert_10.png.
	 */
	public static Vector<TextureRegion> desertblocks;
	/**
	 * Owns the ten textures behind desertblocks; disposeNewStuff releases each element in a loop.
	 */
	public static Vector<Texture> desertblocks_texture;
	public static Animation<TextureRegion> diamond_animation;
	public static Texture diamond_texture;
	public static TextureRegion dirt;
	public static Texture dirt_texture;
	public static TextureRegion dragon_head;
	public static Texture dragon_head_texture;
	public static Texture dragon_texture;
	public static Texture earthquake1_texture;
	public static Texture earthquake2_texture;
	public static Animation<TextureRegion> earthquake_animation;
	public static Texture eggs_texture;
	/**
	 * Thirty-one regions in a fixed index order built in loadOldStuff: 0 young eagle, 1 tree, 2 to
	 * 4 walls, 5 to 12 snakes, 13 to 16 eggs, 17 and 18 camel, 19 to 21 cacti, 22 boar, 23 sphinx,
	 * 24 to 27 rats, 28 bat, 29 dragon, 30 sleeping living rock.
	 */
	public static Vector<TextureRegion> enemies_textures;
	/**
	 * Cut from the shared texture at (153, 0), 17 by 12, and flipped on both axes, unlike most
	 * regions here which are flipped only vertically.
	 */
	public static TextureRegion enemy;
	public static Animation<TextureRegion> explosion_gas_animation;
	public static Texture explosion_gas_texture;
	public static Animation explosion_phoenix_animation;
	public static Texture explosion_phoenix_texture;
	public static Animation explosion_skull_animation;
	public static Texture explosion_skull_texture;
	public static Animation fallen_kakapo_animation;
	public static Texture fallen_kakapo_texture;
	public static Animation<TextureRegion> fire_special_animation;
	public static Texture fire_special_texture;
	public static Animation fireball_animation;
	public static Animation fireball_blue_animation;
	public static Texture fireball_blue_texture;
	public static Animation fireball_green_animation;
	public static Texture fireball_green_texture;
	public static Sound fireball_sound;
	public static Texture fireball_texture;
	public static Animation flashfrost_animation;
	public static Texture flashfrost_texture;
	public static Animation flying_dragon_skeleton_animation;
	public static Texture flying_dragon_skeleton_texture;
	/**
	 * The six BitmapFonts loaded in loadOldStuff and font_kabel from loadNewStuff are all scaled
	 * by 0.2 across and -0.2 down.
	 */
	public static BitmapFont font;
	public static BitmapFont font_blue;
	public static BitmapFont font_green;
	/**
	 * Its color is shared state: setFontColor changes it in place, and the new color stays for
	 * every later draw with this font until set again.
	 */
	public static BitmapFont font_kabel;
	public static BitmapFont font_orange;
	public static BitmapFont font_purple;
	public static TextureRegion grass;
	public static Texture grass_texture;
	/**
	 * Ten 128 by 128 tiles; index i comes from data/(i+1).png, so index 0 is 1.png and index 9 is
	 * 10.png.
	 */
	public static Vector<TextureRegion> grassblocks;
	public static Vector<Texture> grassblocks_texture;
	public static Animation grenade_gas_animation;
	public static Texture grenade_gas_texture;
	public static TextureRegion gy_bones_1;
	public static Texture gy_bones_1_texture;
	public static TextureRegion gy_bones_2;
	public static Texture gy_bones_2_texture;
	public static TextureRegion gy_bones_3;
	public static Texture gy_bones_3_texture;
	public static TextureRegion gy_bones_4;
	public static Texture gy_bones_4_texture;
	public static TextureRegion gy_bush_1;
	public static Texture gy_bush_1_texture;
	public static TextureRegion gy_bush_2;
	public static Texture gy_bush_2_texture;
	public static TextureRegion gy_bush_3;
	public static Texture gy_bush_3_texture;
	public static TextureRegion gy_skeleton;
	public static Texture gy_skeleton_texture;
	public static TextureRegion gy_tombstone_1;
	public static Texture gy_tombstone_1_texture;
	public static TextureRegion gy_tombstone_2;
	public static Texture gy_tombstone_2_texture;
	public static TextureRegion gy_tree;
	public static Texture gy_tree_texture;
	/**
	 * Ten 128 by 128 tiles; index i comes from data/gy_(i+1).png.
	 */
	public static Vector<TextureRegion> gyblocks;
	public static Vector<Texture> gyblocks_texture;
	public static TextureRegion hall_of_fame;
	public static Texture hall_of_fame_texture;
	public static Animation hawk_animation;
	public static Animation hawk_lance_animation;
	public static Texture hawk_lance_texture;
	public static Texture hawk_texture;
	public static Animation<TextureRegion> heal_animation;
	public static Texture heal_texture;
	public static TextureRegion health_bar;
	public static Texture health_bar_texture;
	public static Animation hedgehog_animation;
	public static Animation hedgehog_helmet_animation;
	public static Texture hedgehog_helmet_texture;
	public static Animation hedgehog_steamcannon_animation;
	public static Texture hedgehog_steamcannon_texture;
	public static Texture hedgehog_texture;
	public static Animation hedgehog_warlock_animation;
	public static Texture hedgehog_warlock_texture;
	public static Animation hellpig_animation;
	public static Texture hellpig_texture;
	public static Animation helmet_bone_animation;
	public static Texture helmet_bone_texture;
	public static Animation helmet_cannon_animation;
	public static Texture helmet_cannon_texture;
	public static Animation helmet_gasmask_animation;
	public static Texture helmet_gasmask_texture;
	public static Animation helmet_goggles_engineer_animation;
	public static Texture helmet_goggles_engineer_texture;
	public static Animation helmet_ice_animation;
	public static Texture helmet_ice_texture;
	public static Animation helmet_knight_e_animation;
	public static Texture helmet_knight_e_texture;
	public static Animation helmet_knight_n_animation;
	public static Texture helmet_knight_n_texture;
	public static Animation helmet_knight_r_animation;
	public static Texture helmet_knight_r_texture;
	public static Animation helmet_moonlord_animation;
	public static Texture helmet_moonlord_texture;
	public static Animation helmet_pilot_animation;
	public static Texture helmet_pilot_texture;
	public static Animation helmet_rune_animation;
	public static Texture helmet_rune_texture;
	public static Animation helmet_sunlord_animation;
	public static Texture helmet_sunlord_texture;
	public static Texture helmet_texture;
	public static Animation helmet_unicorn_animation;
	public static Texture helmet_unicorn_texture;
	public static Animation helmet_viking_e_animation;
	public static Texture helmet_viking_e_texture;
	public static Animation helmet_viking_n_animation;
	public static Texture helmet_viking_n_texture;
	public static Animation helmet_viking_r_animation;
	public static Texture helmet_viking_r_texture;
	public static Animation helmet_warlock_animation;
	public static Texture helmet_warlock_texture;
	public static Animation helmet_wizard_e_animation;
	public static Texture helmet_wizard_e_texture;
	public static Animation helmet_wizard_n_animation;
	public static Texture helmet_wizard_n_texture;
	public static Animation helmet_wizard_r_animation;
	public static Texture helmet_wizard_r_texture;
	public static Animation hit_down_animation;
	public static Texture hit_down_texture;
	public static Animation hit_up_animation;
	public static Texture hit_up_texture;
	public static Animation<TextureRegion> ice_animation;
	public static Animation<TextureRegion> ice_special_animation;
	public static Texture ice_special_texture;
	public static Texture ice_texture;
	public static TextureRegion iceblock;
	public static Texture iceblock_texture;
	public static Animation icebolt_animation;
	public static Texture icebolt_texture;
	public static Animation infernoAnimation;
	public static Texture inferno_texture;
	/**
	 * The top-left 420 by 120 part of inventory_texture, which loadOldStuff reads from
	 * inventory2.png; inventory2 comes from inventory3.png.
	 */
	public static TextureRegion inventory;
	public static TextureRegion inventory2;
	public static Texture inventory2_texture;
	public static Texture inventory_texture;
	public static TextureRegion item_bg;
	public static TextureRegion item_bg_300x100;
	public static Texture item_bg_300x100_texture;
	public static TextureRegion item_bg_500x50;
	public static Texture item_bg_500x50_texture;
	public static TextureRegion item_bg_blue;
	public static TextureRegion item_bg_green;
	public static TextureRegion item_bg_locked;
	public static TextureRegion item_bg_orange;
	public static Texture item_bg_texture;
	public static TextureRegion item_locked;
	/**
	 * Eighty-four 48 by 48 icons in loadOldStuff: indices 0 to 47 from the weapon sheet, 48 to 70
	 * from the helmet sheet, 71 to 83 from the ring icon sheet.
	 */
	public static Vector<TextureRegion> item_textures;
	public static Animation judgement_animation;
	public static Sound jump2_sound;
	public static Sound jump_sound;
	/**
	 * Older bird sheet; its three 32 by 32 frames become birdDown, bird and birdUp. It is a
	 * different texture from kakapo_texture and is disposed separately in dispose.
	 */
	public static Texture kakapo;
	/**
	 * Points at the same Animation object as one of the kakapo_skin_*_animation fields rather than
	 * holding its own; setKakapoSkin switches which one.
	 */
	public static Animation<TextureRegion> kakapo_animation;
	public static Texture kakapo_nowing;
	public static Animation kakapo_skin_fallen_animation;
	public static Texture kakapo_skin_fallen_texture;
	public static Animation kakapo_skin_normal_animation;
	public static Texture kakapo_skin_normal_texture;
	public static Animation kakapo_skin_robot_animation;
	public static Texture kakapo_skin_robot_texture;
	public static Animation kakapo_skin_shadow_animation;
	public static Texture kakapo_skin_shadow_texture;
	/**
	 * An alias of one of the kakapo_skin_*_texture fields, chosen by setKakapoSkin; the texture it
	 * points at is released through that skin field in disposeNewStuff, not through this name.
	 */
	public static Texture kakapo_texture;
	public static Animation<TextureRegion> laser_purple_animation;
	public static Animation<TextureRegion> laser_purple_start_animation;
	public static Texture laser_purple_start_texture;
	public static Texture laser_purple_texture;
	public static Animation lion_animation;
	public static Sound lion_roar_sound;
	public static Texture lion_texture;
	public static Animation livingRockAnimation;
	public static Animation livingRockSleepingAnimation;
	public static Texture living_rock_sleeping_texture;
	public static Texture living_rock_texture;
	public static TextureRegion mbutton_dash;
	public static TextureRegion mbutton_forge;
	public static TextureRegion mbutton_helmet;
	public static TextureRegion mbutton_jump_1;
	public static TextureRegion mbutton_jump_2;
	public static TextureRegion mbutton_jump_3;
	public static TextureRegion mbutton_ring;
	public static TextureRegion mbutton_weapon;
	public static Texture mm_button_texture;
	public static Sound port_sound;
	public static TextureRegion rage_bar;
	public static Texture rage_bar_texture;
	public static Animation ram_animation;
	public static Texture ram_texture;
	public static Texture rat_texture;
	public static Animation raven_animation;
	public static Texture raven_texture;
	public static Animation rhino_animation;
	public static Animation rhino_cannon_animation;
	public static Texture rhino_cannon_texture;
	public static Texture rhino_texture;
	public static Texture ring_texture;
	public static Texture ring_icons_texture;
	/**
	 * Five 192 by 192 regions cut side by side from ring_texture, index i at x = 192 * i.
	 */
	public static Vector<TextureRegion> rings;
	public static Animation<TextureRegion> robot_wheel_animation;
	public static Texture robot_wheel_texture;
	public static Music robotunicorn_music;
	public static Animation<TextureRegion> runeheal_animation;
	public static Texture runeheal_texture;
	public static Music sailormoon_music;
	public static TextureRegion sand;
	public static Texture sand_texture;
	public static Animation scarabAnimation;
	public static Texture scarab_texture;
	/**
	 * A BitmapFont loaded from shadow.fnt with the same 0.2 and -0.2 scale as font.
	 */
	public static BitmapFont shadow;
	public static Animation<TextureRegion> shield_buff_animation;
	public static Texture shield_buff_texture;
	public static Animation<TextureRegion> shield_effect_animation;
	public static Texture shield_effect_texture;
	public static Texture skill_buttons_texture;
	/**
	 * skullUp is the one region in this class left unflipped; skullDown is a copy of it flipped
	 * vertically.
	 */
	public static TextureRegion skullDown;
	public static TextureRegion skullUp;
	public static Animation snake_animation;
	public static Texture snake_animation_texture;
	public static Animation snake_helmet_animation;
	public static Texture snake_helmet_texture;
	public static Animation snake_mythic_animation;
	public static Texture snake_mythic_texture;
	public static Texture snake_texture;
	public static Animation soul_leech_animation;
	public static Texture soul_leech_texture;
	public static Animation spellvamp_leech_animation;
	public static Texture spellvamp_leech_texture;
	public static Animation sphinxAnimation;
	public static Texture sphinx_texture;
	/**
	 * General sprite sheet from texture.png; enemy, skullUp and bar are cut from it in
	 * loadOldStuff.
	 */
	public static Texture texture;
	public static Animation<TextureRegion> thunderAnimation;
	public static Texture thunder_texture;
	public static TextureRegion trashcan;
	public static Texture trashcan_texture;
	public static TextureRegion tree;
	public static TextureRegion tree_1;
	public static Texture tree_1_texture;
	public static TextureRegion tree_2;
	public static Texture tree_2_texture;
	public static Texture tree_texture;
	public static Texture ui_button_texture;
	public static Animation undead_dragon_animation;
	public static Texture undead_dragon_texture;
	public static Animation<TextureRegion> vampire_animation;
	public static Texture vampire_texture;
	public static Animation vulture_animation;
	public static Animation vulture_staff_animation;
	public static Texture vulture_staff_texture;
	public static Texture vulture_texture;
	public static Texture walls_small_texture;
	public static Texture walls_tall_texture;
	public static Animation warthog_animation;
	public static Animation warthog_armored_animation;
	public static Texture warthog_armored_texture;
	public static Texture warthog_texture;
	public static Animation weapon_axe_e_animation;
	public static Texture weapon_axe_e_texture;
	public static Animation weapon_axe_fire_animation;
	public static Texture weapon_axe_fire_texture;
	public static Animation weapon_axe_n_animation;
	public static Texture weapon_axe_n_texture;
	public static Animation weapon_axe_r_animation;
	public static Texture weapon_axe_r_texture;
	public static Animation weapon_black_bow_animation;
	public static Texture weapon_black_bow_texture;
	public static Animation weapon_bow_e_animation;
	public static Texture weapon_bow_e_texture;
	public static Animation weapon_bow_n_animation;
	public static Texture weapon_bow_n_texture;
	public static Animation weapon_bow_r_animation;
	public static Texture weapon_bow_r_texture;
	public static Animation weapon_celestial_bow_animation;
	public static Animation weapon_celestial_bow_charge_animation;
	public static Texture weapon_celestial_bow_charge_texture;
	public static Texture weapon_celestial_bow_texture;
	public static Animation weapon_ghostblade_animation;
	public static Texture weapon_ghostblade_texture;
	public static Animation weapon_halberd_e_animation;
	public static Texture weapon_halberd_e_texture;
	public static Animation weapon_halberd_n_animation;
	public static Texture weapon_halberd_n_texture;
	public static Animation weapon_halberd_r_animation;
	public static Texture weapon_halberd_r_texture;
	public static Animation weapon_hammer_engineer_animation;
	public static Texture weapon_hammer_engineer_texture;
	public static Animation weapon_hammer_of_ramdoom_animation;
	public static Texture weapon_hammer_of_ramdoom_texture;
	public static Animation weapon_lance_e_animation;
	public static Texture weapon_lance_e_texture;
	public static Animation weapon_lance_n_animation;
	public static Texture weapon_lance_n_texture;
	public static Animation weapon_lance_r_animation;
	public static Texture weapon_lance_r_texture;
	public static Animation weapon_moonblade_animation;
	public static Texture weapon_moonblade_texture;
	public static Animation weapon_moonstaff_animation;
	public static Texture weapon_moonstaff_texture;
	public static Animation weapon_scythe_wing_animation;
	public static Texture weapon_scythe_wing_texture;
	public static Animation weapon_skythe_animation;
	public static Texture weapon_skythe_texture;
	public static Animation weapon_staff_e_animation;
	public static Texture weapon_staff_e_texture;
	public static Animation weapon_staff_n_animation;
	public static Texture weapon_staff_n_texture;
	public static Animation weapon_staff_r_animation;
	public static Texture weapon_staff_r_texture;
	public static Animation weapon_staff_raven_animation;
	public static Texture weapon_staff_raven_texture;
	public static Animation weapon_steamgun_animation;
	public static Texture weapon_steamgun_texture;
	public static Animation weapon_sunblade_animation;
	public static Texture weapon_sunblade_texture;
	public static Animation weapon_sword_angelic_blue_animation;
	public static Texture weapon_sword_angelic_blue_texture;
	public static Animation weapon_sword_angelic_purple_animation;
	public static Texture weapon_sword_angelic_purple_texture;
	public static Animation weapon_sword_angelic_red_animation;
	public static Texture weapon_sword_angelic_red_texture;
	public static Animation weapon_sword_e_animation;
	public static Texture weapon_sword_e_texture;
	public static Animation weapon_sword_judgement_animation;
	public static Texture weapon_sword_judgement_texture;
	public static Animation weapon_sword_n_animation;
	public static Texture weapon_sword_n_texture;
	public static Animation weapon_sword_r_animation;
	public static Texture weapon_sword_r_texture;
	public static Animation weapon_sword_rune_animation;
	public static Texture weapon_sword_rune_texture;
	public static Texture weapon_texture;
	public static TextureRegion wing;
	public static TextureRegion wing_black;
	public static Texture wing_black_texture;
	public static Texture wing_texture;
	public static Animation youngEagleAnimation;
	public static Texture young_eagle_texture;

	/**
	 * Points kakapo_texture and kakapo_animation at the prebuilt objects for the chosen skin, so
	 * the switch costs no loading. The assigned values are shared references, so it needs
	 * loadNewStuff to have run first, or both fields become null. NORMAL and any value without its
	 * own case fall to the default branch; a null skin makes the switch throw a
	 * NullPointerException.
	 */
	public static void setKakapoSkin(KakapoSkin skin) {
		switch(skin) {
		case FALLEN:
			kakapo_texture = kakapo_skin_fallen_texture;
			kakapo_animation = kakapo_skin_fallen_animation;
			break;
		case SHADOW:
			kakapo_texture = kakapo_skin_shadow_texture;
			kakapo_animation = kakapo_skin_shadow_animation;
			break;
		case ROBOT:
			kakapo_texture = kakapo_skin_robot_texture;
			kakapo_animation = kakapo_skin_robot_animation;
			break;
		default:
			kakapo_texture = kakapo_skin_normal_texture;
			kakapo_animation = kakapo_skin_normal_animation;
			break;
		}
	}

	/**
	 * Recolors the single shared font_kabel for the given rarity, so whatever is drawn with that
	 * font next takes this color. Components are red, green, blue and alpha on a 0 to 1 scale; for
	 * example 0.5019608 is channel value 128 of 255. A rarity without a case leaves the current
	 * color in place, and a null rarity throws from the switch.
	 */
	public static void setFontColor(Item.ItemRarity rarity) {
		switch(rarity) {
		case MYTHIC: font_kabel.setColor(0.8f, 0f, 0f, 1f); break;
		case LEGENDARY: font_kabel.setColor(1f, 0.5019608f, 0f, 1f); break;
		case EPIC: font_kabel.setColor(0.6f, 0.2f, 1f, 1f); break;
		case RARE: font_kabel.setColor(0f, 0.78431374f, 1f, 1f); break;
		case NORMAL: font_kabel.setColor(Color.WHITE); break;
		}
	}

	/**
	 * Builds an animation from one horizontal strip: frame i is the imagewidth by imageheight
	 * region at x = i * imagewidth, y = 0. For 8 frames of 74 by 74 the frames start at x = 0, 74,
	 * ..., 518, so the strip must be at least 592 pixels wide. Each frame lasts 0.1 seconds;
	 * callers that need another pace call setFrameDuration on the result.
	 */
	private static Animation createAnimation(Texture texture, int imagewidth, int imageheight, int numFrames, PlayMode playMode, boolean flip) {
		// The filter belongs to the texture, so it applies to every region drawn from it,
		// including regions made outside this method.
		texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		TextureRegion[] animation = new TextureRegion[numFrames];
		for (int index = 0; index < numFrames; index++) {
			animation[index] = new TextureRegion(texture, index * imagewidth, 0, imagewidth, imageheight);
			// Every frame is flipped vertically to match the rest of this class's regions; the
			// flip argument only adds a horizontal mirror.
			animation[index].flip(flip, true);
		}
		Animation a = new Animation(0.1f, animation);
		// LOOP repeats the frames; NORMAL plays them once and then holds the last frame.
		a.setPlayMode(playMode);
		return a;
	}

	/**
	 * Grid version of createAnimation: in the code the outer loop counts hframes as rows and the
	 * inner loop counts vframes as columns, so frame count sits at x = column * imagewidth, y =
	 * row * imageheight. numFrames must not exceed hframes * vframes, and since break leaves only
	 * the column loop, the count must run out in the last row. For 13 frames on a 4 by 4 grid the
	 * last frame is row 3, column 0, at (0, 576).
	 */
	private static Animation createAnimation(Texture texture, int imagewidth, int imageheight, int numFrames, PlayMode playMode, boolean flip, int hframes, int vframes) {
		texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		TextureRegion[] animation = new TextureRegion[numFrames];

		// frames are laid out row by row in a grid
		int count = 0;
		for(int i = 0; i < hframes; i++) {
			for(int j = 0; j < vframes; j++) {
				int y = 0;
				// For the first row i is 0 and y stays 0, the same value i * imageheight gives.
				if(i > 0) y = i * imageheight;
				animation[count] = new TextureRegion(texture, j * imagewidth, y, imagewidth, imageheight);
				animation[count].flip(flip, true);
				count++;
				// Stops filling once the requested number of frames is reached, leaving any cells
				// after it unused.
				if(count >= numFrames) break;
			}
		}

		Animation a = new Animation(0.1f, animation);
		a.setPlayMode(playMode);
		return a;
	}

	/**
	 * The four bird skins that setKakapoSkin can select; load maps only the saved values 1, 2 and
	 * everything else to FALLEN, ROBOT and NORMAL, so SHADOW is reached only by calling
	 * setKakapoSkin directly.
	 */
	public static enum KakapoSkin {
		NORMAL, FALLEN, ROBOT, SHADOW
	}

	/**
	 * Releases the textures listed below and the three tile-texture vectors. It reads every field
	 * without a null check, so it must run only after loadNewStuff has assigned them; otherwise
	 * the first line throws a NullPointerException.
	 */
	private static void disposeNewStuff() {
		// The four skin textures cover kakapo_texture as well, because that field only points at
		// one of them.
		kakapo_skin_normal_texture.dispose();
		kakapo_skin_fallen_texture.dispose();
		kakapo_skin_shadow_texture.dispose();
		kakapo_skin_robot_texture.dispose();
		robot_wheel_texture.dispose();
		button_red_texture.dispose();
		bg_grassland_texture.dispose();
		bg_menu_texture.dispose();
		snake_animation_texture.dispose();
		snake_helmet_texture.dispose();
		hedgehog_texture.dispose();
		hedgehog_helmet_texture.dispose();
		hawk_texture.dispose();
		hawk_lance_texture.dispose();
		ram_texture.dispose();
		action_buttons_texture.dispose();
		skill_buttons_texture.dispose();
		helmet_knight_n_texture.dispose();
		helmet_viking_n_texture.dispose();
		helmet_wizard_n_texture.dispose();
		helmet_knight_r_texture.dispose();
		helmet_viking_r_texture.dispose();
		helmet_wizard_r_texture.dispose();
		helmet_knight_e_texture.dispose();
		helmet_viking_e_texture.dispose();
		helmet_wizard_e_texture.dispose();
		helmet_bone_texture.dispose();
		helmet_rune_texture.dispose();
		helmet_unicorn_texture.dispose();
		weapon_skythe_texture.dispose();
		weapon_lance_n_texture.dispose();
		weapon_axe_n_texture.dispose();
		weapon_staff_n_texture.dispose();
		weapon_lance_r_texture.dispose();
		weapon_axe_r_texture.dispose();
		weapon_staff_r_texture.dispose();
		weapon_lance_e_texture.dispose();
		weapon_axe_e_texture.dispose();
		weapon_staff_e_texture.dispose();
		weapon_sword_n_texture.dispose();
		weapon_sword_r_texture.dispose();
		weapon_sword_e_texture.dispose();
		weapon_halberd_n_texture.dispose();
		weapon_halberd_r_texture.dispose();
		weapon_halberd_e_texture.dispose();
		weapon_sword_rune_texture.dispose();
		weapon_hammer_of_ramdoom_texture.dispose();
		weapon_scythe_wing_texture.dispose();
		trashcan_texture.dispose();
		coin_texture.dispose();
		tree_1_texture.dispose();
		tree_2_texture.dispose();
		bush_1_texture.dispose();
		bush_2_texture.dispose();
		weapon_staff_raven_texture.dispose();
		raven_texture.dispose();
		heal_texture.dispose();
		earthquake1_texture.dispose();
		earthquake2_texture.dispose();
		laser_purple_start_texture.dispose();
		laser_purple_texture.dispose();
		bg_desert_texture.dispose();
		desert_bush_1_texture.dispose();
		desert_bush_2_texture.dispose();
		desert_cactus_1_texture.dispose();
		desert_cactus_2_texture.dispose();
		desert_cactus_3_texture.dispose();
		desert_grass_1_texture.dispose();
		desert_grass_2_texture.dispose();
		desert_skeleton_texture.dispose();
		desert_tree_texture.dispose();
		shield_buff_texture.dispose();
		shield_effect_texture.dispose();
		ice_special_texture.dispose();
		fire_special_texture.dispose();
		ice_texture.dispose();
		icebolt_texture.dispose();
		grenade_gas_texture.dispose();
		explosion_gas_texture.dispose();
		flashfrost_texture.dispose();
		hit_down_texture.dispose();
		hit_up_texture.dispose();
		runeheal_texture.dispose();
		bloodrune_texture.dispose();
		spellvamp_leech_texture.dispose();
		soul_leech_texture.dispose();
		explosion_skull_texture.dispose();
		explosion_phoenix_texture.dispose();
		vulture_texture.dispose();
		vulture_staff_texture.dispose();
		rhino_texture.dispose();
		rhino_cannon_texture.dispose();
		warthog_texture.dispose();
		warthog_armored_texture.dispose();
		lion_texture.dispose();
		helmet_ice_texture.dispose();
		weapon_moonstaff_texture.dispose();
		weapon_ghostblade_texture.dispose();
		weapon_sword_judgement_texture.dispose();
		weapon_sword_angelic_blue_texture.dispose();
		weapon_sword_angelic_purple_texture.dispose();
		weapon_sword_angelic_red_texture.dispose();
		helmet_pilot_texture.dispose();
		helmet_gasmask_texture.dispose();
		helmet_goggles_engineer_texture.dispose();
		weapon_axe_fire_texture.dispose();
		weapon_hammer_engineer_texture.dispose();
		weapon_sunblade_texture.dispose();
		helmet_sunlord_texture.dispose();
		weapon_moonblade_texture.dispose();
		helmet_moonlord_texture.dispose();
		undead_dragon_texture.dispose();
		hellpig_texture.dispose();
		fallen_kakapo_texture.dispose();
		flying_dragon_skeleton_texture.dispose();
		fireball_texture.dispose();
		fireball_blue_texture.dispose();
		fireball_green_texture.dispose();
		gy_bones_1_texture.dispose();
		gy_bones_2_texture.dispose();
		gy_bones_3_texture.dispose();
		gy_bones_4_texture.dispose();
		gy_bush_1_texture.dispose();
		gy_bush_2_texture.dispose();
		gy_bush_3_texture.dispose();
		gy_skeleton_texture.dispose();
		gy_tombstone_1_texture.dispose();
		gy_tombstone_2_texture.dispose();
		gy_tree_texture.dispose();
		bg_graveyard_texture.dispose();
		anvil_texture.dispose();
		rage_bar_texture.dispose();
		health_bar_texture.dispose();
		button_jump_texture.dispose();
		button_dash_texture.dispose();
		weapon_black_bow_texture.dispose();
		black_arrow_texture.dispose();
		arrow_texture.dispose();
		helmet_warlock_texture.dispose();
		weapon_bow_n_texture.dispose();
		weapon_bow_r_texture.dispose();
		weapon_bow_e_texture.dispose();
		weapon_celestial_bow_texture.dispose();
		celestial_arrow_texture.dispose();
		celestial_arrow_drillshot_texture.dispose();
		item_bg_300x100_texture.dispose();
		item_bg_500x50_texture.dispose();
		diamond_texture.dispose();

		// Each tile texture is disposed through the vector that owns it; the region vectors need
		// no disposing, since a TextureRegion only refers to its texture.
		for(Texture tex : grassblocks_texture) {
			tex.dispose();
		}
		for(Texture tex : desertblocks_texture) {
			tex.dispose();
		}
		for(Texture tex : gyblocks_texture) {
			tex.dispose();
		}
	}

	/**
	 * Releases disposeNewStuff's textures first and then the textures made in loadOldStuff plus
	 * ring_texture. A null field throws and stops the remaining calls, so dispose needs load to
	 * have run. The fields keep pointing at the disposed objects until load assigns new ones, so
	 * nothing should draw them in between.
	 */
	public static void dispose() {
		disposeNewStuff();
		texture.dispose();
		kakapo.dispose();
		kakapo_nowing.dispose();
		bird_dash_texture.dispose();
		ui_button_texture.dispose();
		mm_button_texture.dispose();
		buttons_texture.dispose();
		weapon_texture.dispose();
		helmet_texture.dispose();
		ring_icons_texture.dispose();
		ring_texture.dispose();
		tree_texture.dispose();
		wing_texture.dispose();
		wing_black_texture.dispose();
		snake_texture.dispose();
		young_eagle_texture.dispose();
		walls_tall_texture.dispose();
		walls_small_texture.dispose();
		grass_texture.dispose();
		hall_of_fame_texture.dispose();
		eggs_texture.dispose();
		bg_texture.dispose();
		bg2_texture.dispose();
		bg3_texture.dispose();
		bg4_texture.dispose();
		bg_main_texture.dispose();
		bg5_texture.dispose();
		bg6_texture.dispose();
		sand_texture.dispose();
		button_arrow_texture.dispose();
		camel_texture.dispose();
		cactus_tall_texture.dispose();
		cactus_small_texture.dispose();
		boar_texture.dispose();
		beam_texture.dispose();
		beam_orange_texture.dispose();
		beam_purple_texture.dispose();
		scarab_texture.dispose();
		bird_shadow_texture.dispose();
		bird_port_texture.dispose();
		charge_up_texture.dispose();
		sphinx_texture.dispose();
		bat_texture.dispose();
		living_rock_texture.dispose();
		living_rock_sleeping_texture.dispose();
		rat_texture.dispose();
		dragon_texture.dispose();
		dirt_texture.dispose();
		inventory_texture.dispose();
		inventory2_texture.dispose();
		thunder_texture.dispose();
		iceblock_texture.dispose();
		inferno_texture.dispose();
		dragon_head_texture.dispose();
	}

	/**
	 * Fills every asset field and then chooses the bird skin. The skin switch has to come last:
	 * setKakapoSkin copies references from fields that loadNewStuff assigns, and loadNewStuff
	 * itself sets the normal skin, which this step overrides.
	 */
	public static void load() {
		loadNewStuff();
		loadOldStuff();
		// The saved preference is an int: 1 picks FALLEN, 2 picks ROBOT, and 0 or any other
		// number, such as 3 or -1, picks NORMAL.
		switch(SaveDataManager.getInstance().getSkinPref()) {
		case 1: setKakapoSkin(KakapoSkin.FALLEN); break;
		case 2: setKakapoSkin(KakapoSkin.ROBOT); break;
		case 0:
		default:
			setKakapoSkin(KakapoSkin.NORMAL);
			break;
		}
	}

	/**
	 * Loads the UI skin, the newer sheets, sprite strips and grids, the tile sets, font_kabel and
	 * the regions cut from these textures. It is public and can run on its own; it also sets the
	 * normal bird skin so the kakapo fields are usable without load's skin step. Each call
	 * replaces the previous objects without disposing them first.
	 */
	public static void loadNewStuff() {
		// The Skin is read from a JSON description; the one-argument libGDX Skin constructor also
		// looks for a texture atlas with the same base name beside that file.
		ui_skin = new Skin(Gdx.files.internal("data/clean-crispy-ui.json"));

		// An internal file handle reads from the packaged assets; a missing or unreadable image
		// makes the Texture constructor throw and stops the rest of the loading.
		button_red_texture = new Texture(Gdx.files.internal("data/ui_buttons.png"));
		button_red_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		button_pause_texture = new Texture(Gdx.files.internal("data/button_pause.png"));
		button_pause_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

		ring_texture = new Texture(Gdx.files.internal("data/rings.png"));
		ring_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

		item_bg_texture = new Texture(Gdx.files.internal("data/text_bg.png"));
		item_bg_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		item_bg_300x100_texture = new Texture(Gdx.files.internal("data/text_bg_300x100.png"));
		item_bg_300x100_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		item_bg_500x50_texture = new Texture(Gdx.files.internal("data/text_bg_500x50.png"));
		item_bg_500x50_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

		action_buttons_texture = new Texture(Gdx.files.internal("data/action_buttons.png"));
		action_buttons_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

		button_jump_texture = new Texture(Gdx.files.internal("data/jump_button.png"));
		button_jump_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

		button_dash_texture = new Texture(Gdx.files.internal("data/dash_button.png"));
		button_dash_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

		skill_buttons_texture = new Texture(Gdx.files.internal("data/skill_buttons.png"));
		skill_buttons_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

		bg_grassland_texture = new Texture(Gdx.files.internal("data/bg_grassland.png"));
		bg_grassland_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

		bg_desert_texture = new Texture(Gdx.files.internal("data/bg_desert.png"));
		bg_desert_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

		bg_graveyard_texture = new Texture(Gdx.files.internal("data/bg_graveyard.png"));
		bg_graveyard_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		bg_menu_texture = new Texture(Gdx.files.internal("data/stone_floor.png"));
		bg_menu_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		tree_1_texture = new Texture(Gdx.files.internal("data/tree_1.png"));
		tree_1_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		tree_2_texture = new Texture(Gdx.files.internal("data/tree_2.png"));
		tree_2_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		bush_1_texture = new Texture(Gdx.files.internal("data/bush_1.png"));
		bush_1_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		bush_2_texture = new Texture(Gdx.files.internal("data/bush_2.png"));
		bush_2_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		desert_bush_1_texture = new Texture(Gdx.files.internal("data/desert_bush_1.png"));
		desert_bush_1_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		desert_bush_2_texture = new Texture(Gdx.files.internal("data/desert_bush_2.png"));
		desert_bush_2_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		desert_cactus_1_texture = new Texture(Gdx.files.internal("data/desert_cactus_1.png"));
		desert_cactus_1_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		desert_cactus_2_texture = new Texture(Gdx.files.internal("data/desert_cactus_2.png"));
		desert_cactus_2_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		desert_cactus_3_texture = new Texture(Gdx.files.internal("data/desert_cactus_3.png"));
		desert_cactus_3_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		desert_grass_1_texture = new Texture(Gdx.files.internal("data/desert_grass_1.png"));
		desert_grass_1_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		desert_grass_2_texture = new Texture(Gdx.files.internal("data/desert_grass_2.png"));
		desert_grass_2_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		desert_skeleton_texture = new Texture(Gdx.files.internal("data/desert_skeleton.png"));
		desert_skeleton_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		desert_tree_texture = new Texture(Gdx.files.internal("data/desert_tree.png"));
		desert_tree_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		gy_bush_1_texture = new Texture(Gdx.files.internal("data/gy_bush_1.png"));
		gy_bush_1_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		gy_bush_2_texture = new Texture(Gdx.files.internal("data/gy_bush_2.png"));
		gy_bush_2_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		gy_bush_3_texture = new Texture(Gdx.files.internal("data/gy_bush_3.png"));
		gy_bush_3_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		gy_skeleton_texture = new Texture(Gdx.files.internal("data/gy_skeleton.png"));
		gy_skeleton_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		gy_tombstone_1_texture = new Texture(Gdx.files.internal("data/gy_tombstone_1.png"));
		gy_tombstone_1_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		gy_tombstone_2_texture = new Texture(Gdx.files.internal("data/gy_tombstone_2.png"));
		gy_tombstone_2_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		gy_tree_texture = new Texture(Gdx.files.internal("data/gy_tree.png"));
		gy_tree_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		gy_bones_1_texture = new Texture(Gdx.files.internal("data/gy_bones_1.png"));
		gy_bones_1_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		gy_bones_2_texture = new Texture(Gdx.files.internal("data/gy_bones_2.png"));
		gy_bones_2_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		gy_bones_3_texture = new Texture(Gdx.files.internal("data/gy_bones_3.png"));
		gy_bones_3_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		gy_bones_4_texture = new Texture(Gdx.files.internal("data/gy_bones_4.png"));
		gy_bones_4_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		trashcan_texture = new Texture(Gdx.files.internal("data/trashcan.png"));
		trashcan_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		coin_texture = new Texture(Gdx.files.internal("data/coin.png"));
		coin_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		// Taken from the top-left 24 by 24 of the coin sheet and flipped vertically like the other
		// regions.
		coin = new TextureRegion(coin_texture, 0, 0, 24, 24);
		coin.flip(false, true);
		
		anvil_texture = new Texture(Gdx.files.internal("data/anvil.png"));
		anvil_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		// The anvil, rage bar and health bar regions each cover the top-left part of their own
		// texture at the sizes given: 192 by 192, 227 by 29 and 57 by 350.
		anvil = new TextureRegion(anvil_texture, 0, 0, 192, 192);
		anvil.flip(false,  true);
		
		rage_bar_texture = new Texture(Gdx.files.internal("data/rage_bar.png"));
		rage_bar_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		rage_bar = new TextureRegion(rage_bar_texture, 0, 0, 227, 29);
		rage_bar.flip(false,  true);
		
		health_bar_texture = new Texture(Gdx.files.internal("data/health_bar.png"));
		health_bar_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		health_bar = new TextureRegion(health_bar_texture, 0, 0, 57, 350);
		health_bar.flip(false,  true);
		
		crate_texture = new Texture(Gdx.files.internal("data/crate.png"));
		// A single 77 by 77 frame; an animation of one frame shows the same image at any time.
		crate_animation = createAnimation(crate_texture, 77, 77, 1, PlayMode.LOOP, false);
		
		robot_wheel_texture = new Texture(Gdx.files.internal("data/robot_wheel.png"));
		robot_wheel_animation = createAnimation(robot_wheel_texture, 24, 24, 1, PlayMode.LOOP, false);

		kakapo_skin_fallen_texture = new Texture(Gdx.files.internal("data/kakapo_skin_fallen.png"));
		// The fallen and shadow skins have 5 frames of 128 by 128, the robot and normal skins 10;
		// at 0.1 seconds each a loop lasts 0.5 or 1.0 seconds.
		kakapo_skin_fallen_animation = createAnimation(kakapo_skin_fallen_texture, 128, 128, 5, PlayMode.LOOP, false);

		kakapo_skin_robot_texture = new Texture(Gdx.files.internal("data/kakapo_skin_robot.png"));
		kakapo_skin_robot_animation = createAnimation(kakapo_skin_robot_texture, 128, 128, 10, PlayMode.LOOP, false);

		kakapo_skin_shadow_texture = new Texture(Gdx.files.internal("data/kakapo_skin_shadow.png"));
		kakapo_skin_shadow_animation = createAnimation(kakapo_skin_shadow_texture, 128, 128, 5, PlayMode.LOOP, false);

		kakapo_skin_normal_texture = new Texture(Gdx.files.internal("data/kakapo_v2.png"));
		kakapo_skin_normal_animation = createAnimation(kakapo_skin_normal_texture, 128, 128, 10, PlayMode.LOOP, false);

		// Default skin choice so the kakapo fields are set even when loadNewStuff runs without
		// load; load may replace it right after.
		kakapo_texture = kakapo_skin_normal_texture;
		kakapo_animation = kakapo_skin_normal_animation;

		hit_down_texture = new Texture(Gdx.files.internal("data/hit_down.png"));
		// NORMAL play mode: the three 130 by 234 frames play once, reaching the last after 0.2
		// seconds and holding it.
		hit_down_animation = createAnimation(hit_down_texture, 130, 234, 3, PlayMode.NORMAL, false);

		hit_up_texture = new Texture(Gdx.files.internal("data/hit_up.png"));
		hit_up_animation = createAnimation(hit_up_texture, 130, 234, 3, PlayMode.NORMAL, false);

		fireball_texture = new Texture(Gdx.files.internal("data/fireball.png"));
		// Eight 74 by 74 frames; the blue and green fireballs below use the same layout from their
		// own sheets.
		fireball_animation = createAnimation(fireball_texture, 74, 74, 8, PlayMode.LOOP, false);

		fireball_blue_texture = new Texture(Gdx.files.internal("data/fireball_blue.png"));
		fireball_blue_animation = createAnimation(fireball_blue_texture, 74, 74, 8, PlayMode.LOOP, false);

		fireball_green_texture = new Texture(Gdx.files.internal("data/fireball_green.png"));
		fireball_green_animation = createAnimation(fireball_green_texture, 74, 74, 8, PlayMode.LOOP, false);

		spellvamp_leech_texture = new Texture(Gdx.files.internal("data/spellvamp_leech.png"));
		spellvamp_leech_animation = createAnimation(spellvamp_leech_texture, 24, 24, 20, PlayMode.LOOP, false);
		// Twenty frames at 0.05 seconds each make one loop 1.0 second, half the 2.0 seconds the
		// default pace would give.
		spellvamp_leech_animation.setFrameDuration(0.05f);
		
		soul_leech_texture = new Texture(Gdx.files.internal("data/soul_leech.png"));
		soul_leech_animation = createAnimation(soul_leech_texture, 32, 32, 20, PlayMode.LOOP, false);

		icebolt_texture = new Texture(Gdx.files.internal("data/icebolt.png"));
		icebolt_animation = createAnimation(icebolt_texture, 112, 112, 1, PlayMode.LOOP, false);

		flashfrost_texture = new Texture(Gdx.files.internal("data/flashfrost.png"));
		flashfrost_animation = createAnimation(flashfrost_texture, 152, 152, 1, PlayMode.LOOP, false);

		ice_texture = new Texture(Gdx.files.internal("data/ice.png"));
		ice_animation = createAnimation(ice_texture, 128, 128, 1, PlayMode.LOOP, false);

		ice_special_texture = new Texture(Gdx.files.internal("data/ice_special.png"));
		ice_special_animation = createAnimation(ice_special_texture, 192, 192, 5, PlayMode.LOOP, false);
		
		cannonball_texture = new Texture(Gdx.files.internal("data/cannonball.png"));
		cannonball_animation = createAnimation(cannonball_texture, 64, 64, 3, PlayMode.LOOP, false);

		cannonball_orange_texture = new Texture(Gdx.files.internal("data/cannonball_orange.png"));
		cannonball_orange_animation = createAnimation(cannonball_orange_texture, 64, 64, 3, PlayMode.LOOP, false);

		burn_texture = new Texture(Gdx.files.internal("data/burn.png"));
		burn_animation = createAnimation(burn_texture, 88, 88, 7, PlayMode.LOOP, false);

		heal_texture = new Texture(Gdx.files.internal("data/heal.png"));
		// Eight 90 by 130 frames played once, so the effect ends on its last frame after 0.7
		// seconds.
		heal_animation = createAnimation(heal_texture, 90, 130, 8, PlayMode.NORMAL, false);

		charge_texture = new Texture(Gdx.files.internal("data/dash.png"));
		charge_animation = createAnimation(charge_texture, 128, 128, 9, PlayMode.NORMAL, false);
		// Nine frames at 0.05 seconds each; the one-shot play reaches the last frame after 0.4
		// seconds.
		charge_animation.setFrameDuration(0.05f);

		shield_buff_texture = new Texture(Gdx.files.internal("data/shield_buff.png"));
		shield_buff_animation = createAnimation(shield_buff_texture, 320, 294, 6, PlayMode.LOOP, false);

		laser_purple_start_texture = new Texture(Gdx.files.internal("data/laser_purple_start.png"));
		laser_purple_start_animation = createAnimation(laser_purple_start_texture, 256, 256, 8, PlayMode.NORMAL, false);

		laser_purple_texture = new Texture(Gdx.files.internal("data/laser_purple.png"));
		laser_purple_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		// Nine 512 by 128 frames from a sheet two frames wide and five rows high, at x = 512 * j,
		// y = 128 * i.
		TextureRegion[] lasers = new TextureRegion[9];
		// count is shared by all the inline grid loops below and is set back to 0 before each one.
		int count = 0;
		for(int i = 0; i < 5; i++) {
			for(int j = 0; j < 2; j++) {
				lasers[count] = new TextureRegion(laser_purple_texture, j * 512, i * 128, 512, 128);
				lasers[count].flip(false, true);
				count++;
				// The ninth frame is the first cell of row 4, at (0, 512); break then leaves the
				// column loop, and as row 4 is the last row the outer loop ends, leaving the cell
				// at (512, 512) unused.
				if(count == 9) break;
			}
		}
		laser_purple_animation = new Animation(0.1f, lasers);
		laser_purple_animation.setPlayMode(PlayMode.LOOP);

		explosion_gas_texture = new Texture(Gdx.files.internal("data/explosion_gas.png"));
		explosion_gas_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		// Twelve 353 by 177 frames on a grid of six rows and two columns; 6 times 2 equals the
		// array length exactly, so no early stop is needed. The last frame, row 5, column 1, sits
		// at (353, 885).
		TextureRegion[] explosions = new TextureRegion[12];
		count = 0;
		for(int i = 0; i < 6; i++) {
			for(int j = 0; j < 2; j++) {
				int y = 0;
				if(i > 0) y = i * 177;
				explosions[count] = new TextureRegion(explosion_gas_texture, j * 353, y, 353, 177);
				explosions[count].flip(false, true);
				count++;
			}
		}
		explosion_gas_animation = new Animation(0.1f, explosions);
		explosion_gas_animation.setPlayMode(PlayMode.NORMAL);
		
		explosion_skull_texture = new Texture(Gdx.files.internal("data/explosion_skull.png"));
		explosion_skull_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		// Fifteen 200 by 225 frames on two rows of eight; the last, row 1, column 6, sits at
		// (1200, 225), and the cell after it is not used.
		TextureRegion[] explosions_skull = new TextureRegion[15];
		count = 0;
		for(int i = 0; i < 2; i++) {
			for(int j = 0; j < 8; j++) {
				int y = 0;
				if(i > 0) y = i * 225;
				explosions_skull[count] = new TextureRegion(explosion_skull_texture, j * 200, y, 200, 225);
				explosions_skull[count].flip(false, true);
				count++;
				if(count >= 15) break;
			}
		}
		explosion_skull_animation = new Animation(0.1f, explosions_skull);
		explosion_skull_animation.setPlayMode(PlayMode.NORMAL);
		
		undead_dragon_texture = new Texture(Gdx.files.internal("data/undead_dragon.png"));
		undead_dragon_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		// Twelve 424 by 280 frames on four rows of three, which fills the array exactly; the break
		// fires on the final cell.
		TextureRegion[] undead_dragons = new TextureRegion[12];
		count = 0;
		for(int i = 0; i < 4; i++) {
			for(int j = 0; j < 3; j++) {
				int y = 0;
				if(i > 0) y = i * 280;
				undead_dragons[count] = new TextureRegion(undead_dragon_texture, j * 424, y, 424, 280);
				undead_dragons[count].flip(false, true);
				count++;
				if(count >= 12) break;
			}
		}
		undead_dragon_animation = new Animation(0.1f, undead_dragons);
		undead_dragon_animation.setPlayMode(PlayMode.LOOP);
		
		explosion_phoenix_texture = new Texture(Gdx.files.internal("data/explosion_phoenix.png"));
		explosion_phoenix_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		// Nineteen 250 by 229 frames on four rows of five; the last frame is row 3, column 3, at
		// (750, 687).
		TextureRegion[] explosions_phoenix = new TextureRegion[19];
		count = 0;
		for(int i = 0; i < 4; i++) {
			for(int j = 0; j < 5; j++) {
				int y = 0;
				if(i > 0) y = i * 229;
				explosions_phoenix[count] = new TextureRegion(explosion_phoenix_texture, j * 250, y, 250, 229);
				explosions_phoenix[count].flip(false, true);
				count++;
				if(count >= 19) break;
			}
		}
		explosion_phoenix_animation = new Animation(0.1f, explosions_phoenix);
		explosion_phoenix_animation.setPlayMode(PlayMode.NORMAL);

		shield_effect_texture = new Texture(Gdx.files.internal("data/shield_effect.png"));
		shield_effect_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		TextureRegion[] shields = new TextureRegion[13];
		count = 0;
		for(int i = 0; i < 3; i++) {
			for(int j = 0; j < 5; j++) {
				int y = 0;
				// Rows after the first start one pixel above a plain multiple of 294: row 1 at y =
				// 293 and row 2 at y = 587.
				if(i > 0) y = i * 294 - 1;
				shields[count] = new TextureRegion(shield_effect_texture, j * 320, y, 320, 294);
				shields[count].flip(false, true);
				count++;
				// Thirteen frames on three rows of five end at row 2, column 2, at (640, 587).
				if(count >= 13) break;
			}
		}
		shield_effect_animation = new Animation(0.1f, shields);
		shield_effect_animation.setPlayMode(PlayMode.NORMAL);

		earthquake1_texture = new Texture(Gdx.files.internal("data/earthquake1.png"));
		earthquake1_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		// Eighteen 1024 by 384 frames across two sheets of two columns: indices 0 to 9 come from
		// five rows of the first sheet, 10 to 17 from four rows of the second. count is not reset
		// between the two loops, so the second sheet continues the numbering.
		TextureRegion[] textures = new TextureRegion[18];
		count = 0;
		for(int i = 0; i < 5; i++) {
			for(int j = 0; j < 2; j++) {
				textures[count] = new TextureRegion(earthquake1_texture, j * 1024, i * 384, 1024, 384);
				textures[count].flip(false, true);
				count++;
			}
		}
		// the remaining frames continue on the second sheet
		earthquake2_texture = new Texture(Gdx.files.internal("data/earthquake2.png"));
		earthquake2_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		for(int i = 0; i < 4; i++) {
			for(int j = 0; j < 2; j++) {
				textures[count] = new TextureRegion(earthquake2_texture, j * 1024, i * 384, 1024, 384);
				textures[count].flip(false, true);
				count++;
			}
		}
		earthquake_animation = new Animation(0.1f, textures);
		// Played once; at 0.1 seconds a frame the last of the 18 frames is reached after 1.7
		// seconds.
		earthquake_animation.setPlayMode(PlayMode.NORMAL);

		raven_texture = new Texture(Gdx.files.internal("data/raven.png"));
		raven_animation = createAnimation(raven_texture, 111, 111, 3, PlayMode.LOOP, false);

		diamond_texture = new Texture(Gdx.files.internal("data/diamond.png"));
		diamond_animation = createAnimation(diamond_texture, 32, 32, 1, PlayMode.LOOP, false);

		weapon_skythe_texture = new Texture(Gdx.files.internal("data/weapon_skythe.png"));
		// Most weapon and helmet animations below are a single 192 by 192 frame taken from the
		// top-left of their own texture.
		weapon_skythe_animation = createAnimation(weapon_skythe_texture, 192, 192, 1, PlayMode.LOOP, false);

		weapon_scythe_wing_texture = new Texture(Gdx.files.internal("data/weapon_scythe_wing.png"));
		weapon_scythe_wing_animation = createAnimation(weapon_scythe_wing_texture, 192, 192, 1, PlayMode.LOOP, false);

		weapon_lance_n_texture = new Texture(Gdx.files.internal("data/weapon_lance_n.png"));
		weapon_lance_n_animation = createAnimation(weapon_lance_n_texture, 192, 192, 1, PlayMode.LOOP, false);

		weapon_axe_n_texture = new Texture(Gdx.files.internal("data/weapon_axe_n.png"));
		weapon_axe_n_animation = createAnimation(weapon_axe_n_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		weapon_staff_n_texture = new Texture(Gdx.files.internal("data/weapon_staff_n.png"));
		weapon_staff_n_animation = createAnimation(weapon_staff_n_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		weapon_lance_r_texture = new Texture(Gdx.files.internal("data/weapon_lance_r.png"));
		weapon_lance_r_animation = createAnimation(weapon_lance_r_texture, 192, 192, 1, PlayMode.LOOP, false);

		weapon_axe_r_texture = new Texture(Gdx.files.internal("data/weapon_axe_r.png"));
		weapon_axe_r_animation = createAnimation(weapon_axe_r_texture, 192, 192, 1, PlayMode.LOOP, false);

		weapon_staff_r_texture = new Texture(Gdx.files.internal("data/weapon_staff_r.png"));
		weapon_staff_r_animation = createAnimation(weapon_staff_r_texture, 192, 192, 1, PlayMode.LOOP, false);

		weapon_lance_e_texture = new Texture(Gdx.files.internal("data/weapon_lance_e.png"));
		weapon_lance_e_animation = createAnimation(weapon_lance_e_texture, 192, 192, 1, PlayMode.LOOP, false);

		weapon_axe_e_texture = new Texture(Gdx.files.internal("data/weapon_axe_e.png"));
		weapon_axe_e_animation = createAnimation(weapon_axe_e_texture, 192, 192, 1, PlayMode.LOOP, false);

		weapon_staff_e_texture = new Texture(Gdx.files.internal("data/weapon_staff_e.png"));
		weapon_staff_e_animation = createAnimation(weapon_staff_e_texture, 192, 192, 1, PlayMode.LOOP, false);

		weapon_sword_n_texture = new Texture(Gdx.files.internal("data/weapon_sword_n.png"));
		weapon_sword_n_animation = createAnimation(weapon_sword_n_texture, 192, 192, 1, PlayMode.LOOP, false);

		weapon_sword_r_texture = new Texture(Gdx.files.internal("data/weapon_sword_r.png"));
		weapon_sword_r_animation = createAnimation(weapon_sword_r_texture, 192, 192, 1, PlayMode.LOOP, false);

		weapon_sword_e_texture = new Texture(Gdx.files.internal("data/weapon_sword_e.png"));
		weapon_sword_e_animation = createAnimation(weapon_sword_e_texture, 192, 192, 1, PlayMode.LOOP, false);

		weapon_halberd_n_texture = new Texture(Gdx.files.internal("data/weapon_halberd_n.png"));
		weapon_halberd_n_animation = createAnimation(weapon_halberd_n_texture, 192, 192, 1, PlayMode.LOOP, false);

		weapon_halberd_r_texture = new Texture(Gdx.files.internal("data/weapon_halberd_r.png"));
		weapon_halberd_r_animation = createAnimation(weapon_halberd_r_texture, 192, 192, 1, PlayMode.LOOP, false);

		weapon_halberd_e_texture = new Texture(Gdx.files.internal("data/weapon_halberd_e.png"));
		weapon_halberd_e_animation = createAnimation(weapon_halberd_e_texture, 192, 192, 1, PlayMode.LOOP, false);

		weapon_sword_rune_texture = new Texture(Gdx.files.internal("data/mythic_rune_sword.png"));
		weapon_sword_rune_animation = createAnimation(weapon_sword_rune_texture, 192, 192, 1, PlayMode.LOOP, false);

		weapon_staff_raven_texture = new Texture(Gdx.files.internal("data/weapon_staff_raven.png"));
		weapon_staff_raven_animation = createAnimation(weapon_staff_raven_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		weapon_moonstaff_texture = new Texture(Gdx.files.internal("data/weapon_moonstaff.png"));
		weapon_moonstaff_animation = createAnimation(weapon_moonstaff_texture, 192, 192, 1, PlayMode.LOOP, false);

		weapon_ghostblade_texture = new Texture(Gdx.files.internal("data/weapon_ghostblade.png"));
		weapon_ghostblade_animation = createAnimation(weapon_ghostblade_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		weapon_steamgun_texture = new Texture(Gdx.files.internal("data/steamgun.png"));
		weapon_steamgun_animation = createAnimation(weapon_steamgun_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		weapon_black_bow_texture = new Texture(Gdx.files.internal("data/black_bow.png"));
		weapon_black_bow_animation = createAnimation(weapon_black_bow_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		weapon_celestial_bow_texture = new Texture(Gdx.files.internal("data/celestial_bow.png"));
		weapon_celestial_bow_animation = createAnimation(weapon_celestial_bow_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		weapon_celestial_bow_charge_texture = new Texture(Gdx.files.internal("data/celestial_bow_charge.png"));
		weapon_celestial_bow_charge_animation = createAnimation(weapon_celestial_bow_charge_texture, 192, 192, 2, PlayMode.LOOP, false);
		
		weapon_bow_n_texture = new Texture(Gdx.files.internal("data/weapon_bow_n.png"));
		weapon_bow_n_animation = createAnimation(weapon_bow_n_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		weapon_bow_r_texture = new Texture(Gdx.files.internal("data/weapon_bow_r.png"));
		weapon_bow_r_animation = createAnimation(weapon_bow_r_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		weapon_bow_e_texture = new Texture(Gdx.files.internal("data/weapon_bow_e.png"));
		weapon_bow_e_animation = createAnimation(weapon_bow_e_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		black_arrow_texture = new Texture(Gdx.files.internal("data/black_arrow.png"));
		black_arrow_animation = createAnimation(black_arrow_texture, 100, 100, 4, PlayMode.LOOP, false);
		
		celestial_arrow_texture = new Texture(Gdx.files.internal("data/celestial_arrow.png"));
		celestial_arrow_animation = createAnimation(celestial_arrow_texture, 100, 100, 4, PlayMode.LOOP, false);
		
		celestial_arrow_drillshot_texture = new Texture(Gdx.files.internal("data/celestial_arrow_drillshot.png"));
		celestial_arrow_drillshot_animation = createAnimation(celestial_arrow_drillshot_texture, 100, 100, 8, PlayMode.LOOP, false);
		
		arrow_charge_texture = new Texture(Gdx.files.internal("data/arrow_charge.png"));
		arrow_charge_animation = createAnimation(arrow_charge_texture, 100, 100, 9, PlayMode.LOOP, false);
		
		arrow_texture = new Texture(Gdx.files.internal("data/arrow.png"));
		arrow_animation = createAnimation(arrow_texture, 100, 100, 4, PlayMode.LOOP, false);
		
		weapon_sunblade_texture = new Texture(Gdx.files.internal("data/weapon_sunblade.png"));
		weapon_sunblade_animation = createAnimation(weapon_sunblade_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		weapon_moonblade_texture = new Texture(Gdx.files.internal("data/weapon_moonblade.png"));
		weapon_moonblade_animation = createAnimation(weapon_moonblade_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		weapon_axe_fire_texture = new Texture(Gdx.files.internal("data/weapon_axe_fire.png"));
		weapon_axe_fire_animation = createAnimation(weapon_axe_fire_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		weapon_hammer_engineer_texture = new Texture(Gdx.files.internal("data/weapon_hammer_engineer.png"));
		weapon_hammer_engineer_animation = createAnimation(weapon_hammer_engineer_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		weapon_hammer_of_ramdoom_texture = new Texture(Gdx.files.internal("data/weapon_hammer_of_ramdoom.png"));
		weapon_hammer_of_ramdoom_animation = createAnimation(weapon_hammer_of_ramdoom_texture, 192, 192, 1, PlayMode.LOOP, false);

		weapon_sword_judgement_texture = new Texture(Gdx.files.internal("data/weapon_sword_judgement.png"));
		weapon_sword_judgement_animation = createAnimation(weapon_sword_judgement_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		// A second Animation object cut from the same texture as weapon_sword_judgement_animation;
		// it has no texture of its own and shares that one's release.
		judgement_animation = createAnimation(weapon_sword_judgement_texture, 192, 192, 1, PlayMode.LOOP, false);

		weapon_sword_angelic_blue_texture = new Texture(Gdx.files.internal("data/weapon_sword_angelic_blue.png"));
		weapon_sword_angelic_blue_animation = createAnimation(weapon_sword_angelic_blue_texture, 192, 192, 1, PlayMode.LOOP, false);

		weapon_sword_angelic_red_texture = new Texture(Gdx.files.internal("data/weapon_sword_angelic_red.png"));
		weapon_sword_angelic_red_animation = createAnimation(weapon_sword_angelic_red_texture, 192, 192, 1, PlayMode.LOOP, false);

		weapon_sword_angelic_purple_texture = new Texture(Gdx.files.internal("data/weapon_sword_angelic_purple.png"));
		weapon_sword_angelic_purple_animation = createAnimation(weapon_sword_angelic_purple_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		helmet_knight_n_texture = new Texture(Gdx.files.internal("data/helmet_knight_n.png"));
		helmet_knight_n_animation = createAnimation(helmet_knight_n_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		helmet_viking_n_texture = new Texture(Gdx.files.internal("data/helmet_viking_n.png"));
		helmet_viking_n_animation = createAnimation(helmet_viking_n_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		helmet_wizard_n_texture = new Texture(Gdx.files.internal("data/helmet_wizard_n.png"));
		helmet_wizard_n_animation = createAnimation(helmet_wizard_n_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		helmet_knight_r_texture = new Texture(Gdx.files.internal("data/helmet_knight_r.png"));
		helmet_knight_r_animation = createAnimation(helmet_knight_r_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		helmet_viking_r_texture = new Texture(Gdx.files.internal("data/helmet_viking_r.png"));
		helmet_viking_r_animation = createAnimation(helmet_viking_r_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		helmet_wizard_r_texture = new Texture(Gdx.files.internal("data/helmet_wizard_r.png"));
		helmet_wizard_r_animation = createAnimation(helmet_wizard_r_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		helmet_knight_e_texture = new Texture(Gdx.files.internal("data/helmet_knight_e.png"));
		helmet_knight_e_animation = createAnimation(helmet_knight_e_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		helmet_viking_e_texture = new Texture(Gdx.files.internal("data/helmet_viking_e.png"));
		helmet_viking_e_animation = createAnimation(helmet_viking_e_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		helmet_wizard_e_texture = new Texture(Gdx.files.internal("data/helmet_wizard_e.png"));
		helmet_wizard_e_animation = createAnimation(helmet_wizard_e_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		helmet_bone_texture = new Texture(Gdx.files.internal("data/helmet_bone.png"));
		helmet_bone_animation = createAnimation(helmet_bone_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		helmet_goggles_engineer_texture = new Texture(Gdx.files.internal("data/helmet_goggles_engineer.png"));
		helmet_goggles_engineer_animation = createAnimation(helmet_goggles_engineer_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		helmet_unicorn_texture = new Texture(Gdx.files.internal("data/helmet_unicorn.png"));
		// The only use of the grid helper: 13 frames of 192 by 192 on a 4 by 4 grid, ending at row
		// 3, column 0.
		helmet_unicorn_animation = createAnimation(helmet_unicorn_texture, 192, 192, 13, PlayMode.LOOP, false, 4, 4);

		helmet_rune_texture = new Texture(Gdx.files.internal("data/mythic_rune_helmet.png"));
		helmet_rune_animation = createAnimation(helmet_rune_texture, 192, 192, 1, PlayMode.LOOP, false);

		helmet_cannon_texture = new Texture(Gdx.files.internal("data/helmet_cannon.png"));
		helmet_cannon_animation = createAnimation(helmet_cannon_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		helmet_sunlord_texture = new Texture(Gdx.files.internal("data/helmet_sunlord.png"));
		// Eight 192 by 192 frames side by side, so this helmet sheet must be at least 1536 pixels
		// wide.
		helmet_sunlord_animation = createAnimation(helmet_sunlord_texture, 192, 192, 8, PlayMode.LOOP, false);
		
		helmet_moonlord_texture = new Texture(Gdx.files.internal("data/helmet_moonlord.png"));
		helmet_moonlord_animation = createAnimation(helmet_moonlord_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		helmet_ice_texture = new Texture(Gdx.files.internal("data/helmet_ice.png"));
		helmet_ice_animation = createAnimation(helmet_ice_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		helmet_pilot_texture = new Texture(Gdx.files.internal("data/helmet_pilot.png"));
		helmet_pilot_animation = createAnimation(helmet_pilot_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		helmet_warlock_texture = new Texture(Gdx.files.internal("data/helmet_warlock.png"));
		helmet_warlock_animation = createAnimation(helmet_warlock_texture, 192, 192, 1, PlayMode.LOOP, false);
		
		helmet_gasmask_texture = new Texture(Gdx.files.internal("data/helmet_gasmask.png"));
		helmet_gasmask_animation = createAnimation(helmet_gasmask_texture, 192, 192, 5, PlayMode.LOOP, false);

		berserk_texture = new Texture(Gdx.files.internal("data/skull.png"));
		// flip true mirrors these frames horizontally as well as vertically, unlike the animations
		// above.
		berserk_animation = createAnimation(berserk_texture, 52, 52, 4, PlayMode.LOOP, true);

		bloodrune_texture = new Texture(Gdx.files.internal("data/skull_blood.png"));
		bloodrune_animation = createAnimation(bloodrune_texture, 56, 56, 4, PlayMode.LOOP, true);
		
		runeheal_texture = new Texture(Gdx.files.internal("data/runestone.png"));
		runeheal_animation = createAnimation(runeheal_texture, 64, 64, 4, PlayMode.LOOP, true);

		vampire_texture = new Texture(Gdx.files.internal("data/skull_vampire.png"));
		vampire_animation = createAnimation(vampire_texture, 41, 41, 6, PlayMode.LOOP, true);
		
		grenade_gas_texture = new Texture(Gdx.files.internal("data/grenade_gas.png"));
		grenade_gas_animation = createAnimation(grenade_gas_texture, 64, 64, 1, PlayMode.LOOP, true);

		fire_special_texture = new Texture(Gdx.files.internal("data/fire_special.png"));
		// Eight 206 by 80 frames, mirrored horizontally too, from a strip at least 1648 pixels
		// wide.
		fire_special_animation = createAnimation(fire_special_texture, 206, 80, 8, PlayMode.LOOP, true);
		
		bear_trap_texture = new Texture(Gdx.files.internal("data/bear_trap.png"));
		// Played once, so the three frames stop on the last one after 0.2 seconds.
		bear_trap_animation = createAnimation(bear_trap_texture, 132, 90, 3, PlayMode.NORMAL, false);
		
		hawk_texture = new Texture(Gdx.files.internal("data/hawk.png"));
		hawk_animation = createAnimation(hawk_texture, 192, 192, 3, PlayMode.LOOP, false);
		
		hawk_lance_texture = new Texture(Gdx.files.internal("data/hawk_lance.png"));
		hawk_lance_animation = createAnimation(hawk_lance_texture, 192, 192, 3, PlayMode.LOOP, false);

		snake_animation_texture = new Texture(Gdx.files.internal("data/snake.png"));
		snake_animation = createAnimation(snake_animation_texture, 192, 192, 5, PlayMode.LOOP, false);
		// Five frames at 0.2 seconds make a 1.0 second loop instead of 0.5 seconds.
		snake_animation.setFrameDuration(0.2f);

		snake_helmet_texture = new Texture(Gdx.files.internal("data/snake_helmet.png"));
		snake_helmet_animation = createAnimation(snake_helmet_texture, 192, 192, 5, PlayMode.LOOP, false);
		snake_helmet_animation.setFrameDuration(0.2f);

		snake_mythic_texture = new Texture(Gdx.files.internal("data/snake_mythic.png"));
		snake_mythic_animation = createAnimation(snake_mythic_texture, 192, 192, 5, PlayMode.LOOP, false);
		snake_mythic_animation.setFrameDuration(0.2f);

		hedgehog_texture = new Texture(Gdx.files.internal("data/hedgehog.png"));
		hedgehog_animation = createAnimation(hedgehog_texture, 104, 76, 3, PlayMode.LOOP, false);
		// Three 104 by 76 frames at 0.2 seconds each loop every 0.6 seconds.
		hedgehog_animation.setFrameDuration(0.2f);
		
		hedgehog_helmet_texture = new Texture(Gdx.files.internal("data/hedgehog_helmet.png"));
		hedgehog_helmet_animation = createAnimation(hedgehog_helmet_texture, 110, 108, 3, PlayMode.LOOP, false);
		hedgehog_helmet_animation.setFrameDuration(0.2f);
		
		hedgehog_steamcannon_texture = new Texture(Gdx.files.internal("data/hedgehog_steamcannon.png"));
		hedgehog_steamcannon_animation = createAnimation(hedgehog_steamcannon_texture, 192, 192, 5, PlayMode.LOOP, false);
		hedgehog_steamcannon_animation.setFrameDuration(0.2f);
		
		hedgehog_warlock_texture = new Texture(Gdx.files.internal("data/hedgehog_warlock.png"));
		// Four 126 by 192 frames at 0.2 seconds, so one loop lasts 0.8 seconds.
		hedgehog_warlock_animation = createAnimation(hedgehog_warlock_texture, 126, 192, 4, PlayMode.LOOP, false);
		hedgehog_warlock_animation.setFrameDuration(0.2f);
		
		ram_texture = new Texture(Gdx.files.internal("data/ram.png"));
		ram_animation = createAnimation(ram_texture, 173, 153, 3, PlayMode.LOOP, false);

		vulture_texture = new Texture(Gdx.files.internal("data/vulture.png"));
		vulture_animation = createAnimation(vulture_texture, 192, 192, 4, PlayMode.LOOP, false);
		// Four frames at 0.15 seconds loop every 0.6 seconds.
		vulture_animation.setFrameDuration(0.15f);

		vulture_staff_texture = new Texture(Gdx.files.internal("data/vulture_staff.png"));
		vulture_staff_animation = createAnimation(vulture_staff_texture, 192, 192, 4, PlayMode.LOOP, false);
		vulture_staff_animation.setFrameDuration(0.15f);
		
		rhino_texture = new Texture(Gdx.files.internal("data/rhino.png"));
		rhino_animation = createAnimation(rhino_texture, 192, 192, 4, PlayMode.LOOP, false);
		rhino_animation.setFrameDuration(0.2f);
		
		rhino_cannon_texture = new Texture(Gdx.files.internal("data/rhino_cannon.png"));
		rhino_cannon_animation = createAnimation(rhino_cannon_texture, 192, 224, 4, PlayMode.LOOP, false);
		rhino_cannon_animation.setFrameDuration(0.2f);

		warthog_texture = new Texture(Gdx.files.internal("data/warthog.png"));
		warthog_animation = createAnimation(warthog_texture, 186, 160, 5, PlayMode.LOOP, false);

		warthog_armored_texture = new Texture(Gdx.files.internal("data/warthog_armored.png"));
		warthog_armored_animation = createAnimation(warthog_armored_texture, 200, 200, 5, PlayMode.LOOP, false);

		lion_texture = new Texture(Gdx.files.internal("data/lion.png"));
		// Six 240 by 105 frames side by side, so the lion strip must be at least 1440 pixels wide.
		lion_animation = createAnimation(lion_texture, 240, 105, 6, PlayMode.LOOP, false);

		fallen_kakapo_texture = new Texture(Gdx.files.internal("data/fallen_kakapo.png"));
		fallen_kakapo_animation = createAnimation(fallen_kakapo_texture, 192, 192, 4, PlayMode.LOOP, false);
		fallen_kakapo_animation.setFrameDuration(0.2f);
		
		flying_dragon_skeleton_texture = new Texture(Gdx.files.internal("data/flying_dragon_skeleton.png"));
		flying_dragon_skeleton_animation = createAnimation(flying_dragon_skeleton_texture, 192, 192, 3, PlayMode.LOOP, false);
		flying_dragon_skeleton_animation.setFrameDuration(0.2f);

		hellpig_texture = new Texture(Gdx.files.internal("data/hellpig.png"));
		hellpig_animation = createAnimation(hellpig_texture, 213, 191, 5, PlayMode.LOOP, false);

		// A new vector each call, so loading again replaces the list instead of appending ten more
		// textures.
		grassblocks_texture = new Vector<Texture>();
		for(int i = 0; i < 10; i++) {
			grassblocks_texture.add(new Texture(Gdx.files.internal("data/" + Integer.toString(i + 1) + ".png")));
			// lastElement is the texture added on the line above, so each texture gets the Nearest
			// filter as it is loaded.
			grassblocks_texture.lastElement().setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		}
		grassblocks = new Vector<TextureRegion>();
		for(int i = 0; i < 10; i++) {
			// Index i of the regions matches index i of the textures, so grassblocks.get(0) is cut
			// from 1.png.
			grassblocks.add(new TextureRegion(grassblocks_texture.get(i), 0, 0, 128, 128));
			grassblocks.lastElement().flip(false, true);
		}
		
		desertblocks_texture = new Vector<Texture>();
		for(int i = 0; i < 10; i++) {
			desertblocks_texture.add(new Texture(Gdx.files.internal("data/desert_" + Integer.toString(i + 1) + ".png")));
			desertblocks_texture.lastElement().setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		}
		desertblocks = new Vector<TextureRegion>();
		for(int i = 0; i < 10; i++) {
			desertblocks.add(new TextureRegion(desertblocks_texture.get(i), 0, 0, 128, 128));
			desertblocks.lastElement().flip(false, true);
		}
		
		gyblocks_texture = new Vector<Texture>();
		for(int i = 0; i < 10; i++) {
			gyblocks_texture.add(new Texture(Gdx.files.internal("data/gy_" + Integer.toString(i + 1) + ".png")));
			gyblocks_texture.lastElement().setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		}
		gyblocks = new Vector<TextureRegion>();
		for(int i = 0; i < 10; i++) {
			gyblocks.add(new TextureRegion(gyblocks_texture.get(i), 0, 0, 128, 128));
			gyblocks.lastElement().flip(false, true);
		}

		font_kabel = new BitmapFont(Gdx.files.internal("data/font_zelda.fnt"));
		// 0.2 shrinks the glyphs, and the negative vertical scale turns them upside down to match
		// the vertically flipped regions in this class.
		font_kabel.getData().setScale(0.2f, -0.2f);

		button_red = new TextureRegion(button_red_texture, 0, 0, 300, 82);
		button_red.flip(false, true);
		// The pressed state sits directly right of the normal state on the same sheet, both 300 by
		// 82.
		button_red_pressed = new TextureRegion(button_red_texture, 300, 0, 300, 82);
		button_red_pressed.flip(false, true);
		
		button_pause = new TextureRegion(button_pause_texture, 0, 0, 57, 57);
		button_pause.flip(false, true);
		
		item_bg = new TextureRegion(item_bg_texture, 0, 0, 500, 110);
		item_bg.flip(false, true);
		item_bg_300x100 = new TextureRegion(item_bg_300x100_texture, 0, 0, 300, 100);
		item_bg_300x100.flip(false, true);
		item_bg_500x50 = new TextureRegion(item_bg_500x50_texture, 0, 0, 500, 50);
		item_bg_500x50.flip(false, true);
		
		// Three 120 by 167 states of the jump button side by side at x = 0, 120 and 240.
		mbutton_jump_1 = new TextureRegion(button_jump_texture, 0, 0, 120, 167);
		mbutton_jump_1.flip(false, true);
		mbutton_jump_2 = new TextureRegion(button_jump_texture, 120, 0, 120, 167);
		mbutton_jump_2.flip(false, true);
		mbutton_jump_3 = new TextureRegion(button_jump_texture, 240, 0, 120, 167);
		mbutton_jump_3.flip(false, true);

		mbutton_dash = new TextureRegion(button_dash_texture, 0, 0, 120, 120);
		mbutton_dash.flip(false, true);
		mbutton_forge = new TextureRegion(action_buttons_texture, 240, 0, 120, 120);
		mbutton_forge.flip(false, true);

		// The skill sheet holds ring, weapon and helmet buttons as 100 by 100 cells at x = 0, 100
		// and 200.
		mbutton_ring = new TextureRegion(skill_buttons_texture, 0, 0, 100, 100);
		mbutton_ring.flip(false, true);
		mbutton_weapon = new TextureRegion(skill_buttons_texture, 100, 0, 100, 100);
		mbutton_weapon.flip(false, true);
		mbutton_helmet = new TextureRegion(skill_buttons_texture, 200, 0, 100, 100);
		mbutton_helmet.flip(false, true);
		
		// Each background region covers the top-left part of its texture at its own size: 1000 by
		// 750, 1280 by 960, 2000 by 1143 and 512 by 512.
		bg_grassland = new TextureRegion(bg_grassland_texture, 0, 0, 1000, 750);
		bg_grassland.flip(false, true);
		bg_desert = new TextureRegion(bg_desert_texture, 0, 0, 1280, 960);
		bg_desert.flip(false, true);
		bg_graveyard = new TextureRegion(bg_graveyard_texture, 0, 0, 2000, 1143);
		bg_graveyard.flip(false, true);
		bg_menu = new TextureRegion(bg_menu_texture, 0, 0, 512, 512);
		bg_menu.flip(false, true);
		
		tree_1 = new TextureRegion(tree_1_texture, 0, 0, 282, 301);
		tree_1.flip(false, true);
		tree_2 = new TextureRegion(tree_2_texture, 0, 0, 282, 275);
		tree_2.flip(false, true);
		bush_1 = new TextureRegion(bush_1_texture, 0, 0, 73, 47);
		bush_1.flip(false, true);
		bush_2 = new TextureRegion(bush_2_texture, 0, 0, 73, 46);
		bush_2.flip(false, true);
		
		desert_bush_1 = new TextureRegion(desert_bush_1_texture, 0, 0, 145, 88);
		desert_bush_1.flip(false, true);
		desert_bush_2 = new TextureRegion(desert_bush_2_texture, 0, 0, 131, 74);
		desert_bush_2.flip(false, true);
		desert_cactus_1 = new TextureRegion(desert_cactus_1_texture, 0, 0, 108, 111);
		desert_cactus_1.flip(false, true);
		desert_cactus_2 = new TextureRegion(desert_cactus_2_texture, 0, 0, 70, 45);
		desert_cactus_2.flip(false, true);
		desert_cactus_3 = new TextureRegion(desert_cactus_3_texture, 0, 0, 86, 96);
		desert_cactus_3.flip(false, true);
		desert_grass_1 = new TextureRegion(desert_grass_1_texture, 0, 0, 102, 50);
		desert_grass_1.flip(false, true);
		desert_grass_2 = new TextureRegion(desert_grass_2_texture, 0, 0, 102, 50);
		desert_grass_2.flip(false, true);
		desert_skeleton = new TextureRegion(desert_skeleton_texture, 0, 0, 150, 48);
		desert_skeleton.flip(false, true);
		desert_tree = new TextureRegion(desert_tree_texture, 0, 0, 313, 260);
		desert_tree.flip(false, true);
		
		gy_bush_1 = new TextureRegion(gy_bush_1_texture, 0, 0, 182, 90);
		gy_bush_1.flip(false, true);
		gy_bush_2 = new TextureRegion(gy_bush_2_texture, 0, 0, 100, 64);
		gy_bush_2.flip(false, true);
		gy_bush_3 = new TextureRegion(gy_bush_3_texture, 0, 0, 132, 74);
		gy_bush_3.flip(false, true);
		
		gy_skeleton = new TextureRegion(gy_skeleton_texture, 0, 0, 102, 50);
		gy_skeleton.flip(false, true);
		gy_tombstone_1 = new TextureRegion(gy_tombstone_1_texture, 0, 0, 54, 55);
		gy_tombstone_1.flip(false, true);
		gy_tombstone_2 = new TextureRegion(gy_tombstone_2_texture, 0, 0, 53, 76);
		gy_tombstone_2.flip(false, true);
		gy_tree = new TextureRegion(gy_tree_texture, 0, 0, 286, 239);
		gy_tree.flip(false, true);
		
		gy_bones_1 = new TextureRegion(gy_bones_1_texture, 0, 0, 128, 128);
		gy_bones_1.flip(false, true);
		gy_bones_2 = new TextureRegion(gy_bones_2_texture, 0, 0, 128, 128);
		gy_bones_2.flip(false, true);
		gy_bones_3 = new TextureRegion(gy_bones_3_texture, 0, 0, 128, 128);
		gy_bones_3.flip(false, true);
		gy_bones_4 = new TextureRegion(gy_bones_4_texture, 0, 0, 128, 128);
		gy_bones_4.flip(false, true);
		
		trashcan = new TextureRegion(trashcan_texture, 0, 0, 150, 150);
		trashcan.flip(false, true);
		
		// Five 192 by 192 rings side by side; index 4 starts at x = 768, so the sheet must be at
		// least 960 wide.
		rings = new Vector<TextureRegion>();
		for(int i = 0; i < 5; i++) {
			rings.add(new TextureRegion(ring_texture, i * 192, 0, 192, 192));
			rings.lastElement().flip(false, true);
		}
	}

	/**
	 * Loads the older textures, slices them into regions, lists and animations, and then loads the
	 * fonts, sounds and music. Textures are created before the regions cut from them;
	 * ring_icons_texture and buttons_texture are created in the middle, just before their first
	 * use. Like loadNewStuff it replaces earlier objects without disposing them.
	 */
	public static void loadOldStuff() {
		// Created first because enemy, skullUp and bar are cut from it further down.
		texture = new Texture(Gdx.files.internal("data/texture.png"));
		texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

		bg_texture = new Texture(Gdx.files.internal("data/background.png"));
		bg_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

		bg2_texture = new Texture(Gdx.files.internal("data/background_2.png"));
		bg2_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		bg3_texture = new Texture(Gdx.files.internal("data/background_3.png"));
		bg3_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

		bg4_texture = new Texture(Gdx.files.internal("data/background_4.png"));
		bg4_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

		bg5_texture = new Texture(Gdx.files.internal("data/background_5.png"));
		bg5_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		bg6_texture = new Texture(Gdx.files.internal("data/background_6.png"));
		bg6_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		bg_main_texture = new Texture(Gdx.files.internal("data/background_main.png"));
		bg_main_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

		grass_texture = new Texture(Gdx.files.internal("data/grass.png"));
		grass_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

		sand_texture = new Texture(Gdx.files.internal("data/sand.png"));
		sand_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

		dirt_texture = new Texture(Gdx.files.internal("data/dirt.png"));
		dirt_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		boar_texture = new Texture(Gdx.files.internal("data/boar.png"));
		boar_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		kakapo_nowing = new Texture(Gdx.files.internal("data/kakapo_nowing.png"));
		kakapo_nowing.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

		kakapo = new Texture(Gdx.files.internal("data/kakapo_animated.png"));
		kakapo.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		wing_texture = new Texture(Gdx.files.internal("data/wing_original.png"));
		wing_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		tree_texture = new Texture(Gdx.files.internal("data/tree.png"));
		tree_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		camel_texture = new Texture(Gdx.files.internal("data/camel.png"));
		camel_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		ui_button_texture = new Texture(Gdx.files.internal("data/inventory_bg.png"));
		ui_button_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		mm_button_texture = new Texture(Gdx.files.internal("data/mm_buttons.png"));
		mm_button_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		weapon_texture = new Texture(Gdx.files.internal("data/weapons.png"));
		weapon_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		helmet_texture = new Texture(Gdx.files.internal("data/helmets.png"));
		helmet_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		snake_texture = new Texture(Gdx.files.internal("data/snakes.png"));
		snake_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		young_eagle_texture = new Texture(Gdx.files.internal("data/young_eagle_animated.png"));
		young_eagle_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		hall_of_fame_texture = new Texture(Gdx.files.internal("data/hall_of_fame.png"));
		hall_of_fame_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		eggs_texture = new Texture(Gdx.files.internal("data/eggs.png"));
		eggs_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		walls_tall_texture = new Texture(Gdx.files.internal("data/walls_tall.png"));
		walls_tall_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		walls_small_texture = new Texture(Gdx.files.internal("data/wall_small.png"));
		walls_small_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		cactus_tall_texture = new Texture(Gdx.files.internal("data/cactus_tall.png"));
		cactus_tall_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		cactus_small_texture = new Texture(Gdx.files.internal("data/cactus_small.png"));
		cactus_small_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		bird_dash_texture = new Texture(Gdx.files.internal("data/kakapo_dash.png"));
		bird_dash_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		bird_shadow_texture = new Texture(Gdx.files.internal("data/kakapo_shadow.png"));
		bird_shadow_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

		bird_port_texture = new Texture(Gdx.files.internal("data/kakapo_port.png"));
		bird_port_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		wing_black_texture = new Texture(Gdx.files.internal("data/wing_black.png"));
		wing_black_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		beam_texture = new Texture(Gdx.files.internal("data/beam.png"));
		beam_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		beam_purple_texture = new Texture(Gdx.files.internal("data/beam_purple.png"));
		beam_purple_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		beam_orange_texture = new Texture(Gdx.files.internal("data/beam_orange.png"));
		beam_orange_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		scarab_texture = new Texture(Gdx.files.internal("data/scarab.png"));
		scarab_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		sphinx_texture = new Texture(Gdx.files.internal("data/sphinx.png"));
		sphinx_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		button_arrow_texture = new Texture(Gdx.files.internal("data/kakabook_arrow.png"));
		button_arrow_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		bat_texture = new Texture(Gdx.files.internal("data/bat.png"));
		bat_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		dragon_texture = new Texture(Gdx.files.internal("data/dragon.png"));
		dragon_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		rat_texture = new Texture(Gdx.files.internal("data/rats.png"));
		rat_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

		living_rock_texture = new Texture(Gdx.files.internal("data/living_rock.png"));
		living_rock_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		living_rock_sleeping_texture = new Texture(Gdx.files.internal("data/living_rock_sleeping.png"));
		living_rock_sleeping_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		inventory_texture = new Texture(Gdx.files.internal("data/inventory2.png"));
		inventory_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		inventory2_texture = new Texture(Gdx.files.internal("data/inventory3.png"));
		inventory2_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		thunder_texture = new Texture(Gdx.files.internal("data/thunder.png"));
		thunder_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		iceblock_texture = new Texture(Gdx.files.internal("data/iceblock.png"));
		iceblock_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		inferno_texture = new Texture(Gdx.files.internal("data/inferno.png"));
		inferno_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		dragon_head_texture = new Texture(Gdx.files.internal("data/dragon_head.png"));
		dragon_head_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		charge_up_texture = new Texture(Gdx.files.internal("data/charge_up.png"));
		charge_up_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		// The scrolling background regions are 136 pixels wide, 43 high for bg and bg2 and 55 high
		// for bg3, bg5 and bg6.
		bg = new TextureRegion(bg_texture, 0, 0, 136, 43);
		bg.flip(false, true);

		bg2 = new TextureRegion(bg2_texture, 0, 0, 136, 43);
		bg2.flip(false, true);
		
		bg3 = new TextureRegion(bg3_texture, 0, 0, 136, 55);
		bg3.flip(false, true);
		
		bg5 = new TextureRegion(bg5_texture, 0, 0, 136, 55);
		bg5.flip(false, true);
		
		bg6 = new TextureRegion(bg6_texture, 0, 0, 136, 55);
		bg6.flip(false, true);
		
		bg_main = new TextureRegion(bg_main_texture, 0, 0, 136, 85);
		bg_main.flip(false, true);
		hall_of_fame = new TextureRegion(hall_of_fame_texture, 0, 0, 136, 43);
		hall_of_fame.flip(false, true);
		
		// inventory is cut from inventory2.png and inventory2 from inventory3.png, at 420 by 120
		// and 160 by 120.
		inventory = new TextureRegion(inventory_texture, 0, 0, 420, 120);
		inventory.flip(false, true);
		inventory2 = new TextureRegion(inventory2_texture, 0, 0, 160, 120);
		inventory2.flip(false, true);

		// Grass, sand and dirt are each a 150 by 11 strip from the top-left of their textures.
		grass = new TextureRegion(grass_texture, 0, 0, 150, 11);
		grass.flip(false, true);
		
		sand = new TextureRegion(sand_texture, 0, 0, 150, 11);
		sand.flip(false, true);
		
		dirt = new TextureRegion(dirt_texture, 0, 0, 150, 11);
		dirt.flip(false, true);
		
		iceblock = new TextureRegion(iceblock_texture, 0, 0, 72, 72);
		iceblock.flip(false, true);
		
		dragon_head = new TextureRegion(dragon_head_texture, 0, 0, 80, 80);
		dragon_head.flip(false, true);

		enemy = new TextureRegion(texture, 153, 0, 17, 12);
		// Flipped on both axes, so this enemy faces the opposite way from the source image as well
		// as being turned upside down.
		enemy.flip(true, true);

		// Starts 4 pixels in from the left edge, cutting a 60 by 64 tree.
		tree = new TextureRegion(tree_texture, 4, 0, 60, 64);
		tree.flip(false, true);

		camel = new TextureRegion(camel_texture, 0, 0, 64, 64);
		camel.flip(false, true);
		
		boar = new TextureRegion(boar_texture, 0, 0, 56, 29);
		boar.flip(false, true);
		
		enemies_textures = new Vector<TextureRegion>();
		// Index 0 uses the young eagle frame at x = 64, the same coordinates as the third frame of
		// youngEagleAnimation, but as a separate region object.
		enemies_textures.add(new TextureRegion(young_eagle_texture, 64, 0, 32, 22));
		enemies_textures.get(0).flip(false, true);
		// tree, camel (at 17) and boar are added as the same objects as the fields, not as copies,
		// so a flip made through the list would also flip the field. They are already flipped above
		// and are added without another flip.
		enemies_textures.add(tree);
		enemies_textures.add(new TextureRegion(walls_tall_texture, 0, 0, 64, 64));
		// Each get(n) right after an add refers to the entry just added, so these indices stay
		// correct only while every earlier add stays in place; inserting an entry would make the
		// flips hit the wrong regions.
		enemies_textures.get(2).flip(false, true);
		enemies_textures.add(new TextureRegion(walls_tall_texture, 64, 0, 30, 64));
		enemies_textures.get(3).flip(false, true);
		enemies_textures.add(new TextureRegion(walls_small_texture, 0, 0, 29, 32));
		enemies_textures.get(4).flip(false, true);
		// Eight 32 by 32 snakes fill indices 5 to 12, since five entries come before them.
		for(int i = 0; i < 8; i++) {
			enemies_textures.add(new TextureRegion(snake_texture, i * 32, 0, 32, 32));
			enemies_textures.get(i+5).flip(false, true);
		}
		// Four eggs fill indices 13 to 16, after the 13 entries added so far.
		for(int i = 0; i < 4; i++) {
			enemies_textures.add(new TextureRegion(eggs_texture, i * 32, 0, 32, 32));
			enemies_textures.get(i+13).flip(false, true);
		}
		enemies_textures.add(camel);
		// Index 18 is a new region with the same coordinates and flip as the camel field at 17, so
		// both show the same image but can be changed apart.
		enemies_textures.add(new TextureRegion(camel_texture, 0, 0, 64, 64));
		enemies_textures.get(18).flip(false, true);
		enemies_textures.add(new TextureRegion(cactus_tall_texture, 0, 0, 64, 64));
		enemies_textures.get(19).flip(false, true);
		enemies_textures.add(new TextureRegion(cactus_tall_texture, 64, 0, 30, 64));
		enemies_textures.get(20).flip(false, true);
		enemies_textures.add(new TextureRegion(cactus_small_texture, 0, 0, 32, 32));
		enemies_textures.get(21).flip(false, true);
		enemies_textures.add(boar);
		enemies_textures.add(new TextureRegion(sphinx_texture, 0, 0, 40, 40));
		// The sphinx entry is index 23 and is flipped through lastElement rather than a fixed
		// index.
		enemies_textures.lastElement().flip(false, true);
		// Four 32 by 32 rats at indices 24 to 27.
		for(int i = 0; i < 4; i++) {
			enemies_textures.add(new TextureRegion(rat_texture, i * 32, 0, 32, 32));
			enemies_textures.get(i+24).flip(false, true);
		}
		enemies_textures.add(new TextureRegion(bat_texture, 0, 0, 32, 38));
		enemies_textures.get(28).flip(false, true);
		enemies_textures.add(new TextureRegion(dragon_texture, 0, 0, 64, 64));
		enemies_textures.get(29).flip(false, true);
		enemies_textures.add(new TextureRegion(living_rock_sleeping_texture, 0, 0, 64, 64));
		// After this line the list holds 31 entries, indices 0 to 30.
		enemies_textures.get(30).flip(false, true);

		item_textures = new Vector<TextureRegion>();
		// Forty-eight 48 by 48 weapon icons at x = 48 * i, so the weapon sheet must be at least
		// 2304 pixels wide.
		for(int i = 0; i < 48; i++) {
			item_textures.add(new TextureRegion(weapon_texture, i * 48, 0, 48, 48));
			item_textures.get(i).flip(false, true);
		}
		// Twenty-three helmet icons follow at indices 48 to 70, hence the offset of 48 in get.
		for(int i = 0; i < 23; i++) {
			item_textures.add(new TextureRegion(helmet_texture, i * 48, 0, 48, 48));
			item_textures.get(i+48).flip(false, true);
		}
		// The 13 ring icons follow at indices 71 to 83.
		ring_icons_texture = new Texture(Gdx.files.internal("data/ring_icons.png"));
		// Loaded here, in the middle of building item_textures, because its icons must be added
		// right after the helmets.
		ring_icons_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		for(int i = 0; i < 13; i++) {
			item_textures.add(new TextureRegion(ring_icons_texture, i * 48, 0, 48, 48));
			item_textures.get(i+71).flip(false, true);
		}
		
		// Three 80 by 80 frames side by side.
		TextureRegion[] infernos = new TextureRegion[3];
		for(int i = 0; i < 3; i++) {
			infernos[i] = new TextureRegion(inferno_texture, i * 80, 0, 80, 80);
			infernos[i].flip(false, true);
		}
		infernoAnimation = new Animation(0.1f, infernos);
		infernoAnimation.setPlayMode(PlayMode.LOOP);

		TextureRegion[] boars = new TextureRegion[6];
		for(int i = 0; i < 6; i++) {
			// The frames start at x = 56, not 0: the cell at x = 0 is the still boar region, so
			// the six running frames lie at x = 56 to 336 and the sheet must be at least 392 wide.
			boars[i] = new TextureRegion(boar_texture, (i + 1) * 56, 0, 56, 29);
			boars[i].flip(false, true);
		}
		boarAnimation = new Animation(0.1f, boars);
		boarAnimation.setPlayMode(PlayMode.LOOP);
		
		TextureRegion[] scarabs = new TextureRegion[4];
		for(int i = 0; i < 4; i++) {
			scarabs[i] = new TextureRegion(scarab_texture, i * 26, 0, 26, 15);
			scarabs[i].flip(false, true);
		}
		// Four frames at 0.02 seconds each loop every 0.08 seconds, much faster than the 0.1
		// second pace used elsewhere.
		scarabAnimation = new Animation(0.02f, scarabs);
		scarabAnimation.setPlayMode(PlayMode.LOOP);
		
		TextureRegion[] chargeups = new TextureRegion[18];
		for(int i = 0; i < 18; i++) {
			chargeups[i] = new TextureRegion(charge_up_texture, i * 48, 0, 48, 48);
			chargeups[i].flip(false, true);
		}
		// Eighteen frames of one sixth of a second each give a 3 second loop.
		chargeupAnimation = new Animation(1.f/6.f, chargeups);
		chargeupAnimation.setPlayMode(PlayMode.LOOP);

		TextureRegion[] sphinxs = new TextureRegion[4];
		for(int i = 0; i < 4; i++) {
			sphinxs[i] = new TextureRegion(sphinx_texture, i * 40, 0, 40, 40);
			sphinxs[i].flip(false, true);
		}
		sphinxAnimation = new Animation(0.1f, sphinxs);
		sphinxAnimation.setPlayMode(PlayMode.LOOP);

		TextureRegion[] beams = new TextureRegion[4];
		for(int i = 0; i < 4; i++) {
			// The three beam animations share one layout: four 136 by 10 frames stacked side by
			// side in their own sheets.
			beams[i] = new TextureRegion(beam_texture, i * 136, 0, 136, 10);
			beams[i].flip(false, true);
		}
		beamAnimation = new Animation(0.1f, beams);
		beamAnimation.setPlayMode(PlayMode.LOOP);

		TextureRegion[] beams_purple = new TextureRegion[4];
		for(int i = 0; i < 4; i++) {
			beams_purple[i] = new TextureRegion(beam_purple_texture, i * 136, 0, 136, 10);
			beams_purple[i].flip(false, true);
		}
		beamPurpleAnimation = new Animation(0.1f, beams_purple);
		beamPurpleAnimation.setPlayMode(PlayMode.LOOP);

		TextureRegion[] beams_orange = new TextureRegion[4];
		for(int i = 0; i < 4; i++) {
			beams_orange[i] = new TextureRegion(beam_orange_texture, i * 136, 0, 136, 10);
			beams_orange[i].flip(false, true);
		}
		beamOrangeAnimation = new Animation(0.1f, beams_orange);
		beamOrangeAnimation.setPlayMode(PlayMode.LOOP);

		TextureRegion[] young_eagles = new TextureRegion[3];
		for(int i = 0; i < 3; i++) {
			young_eagles[i] = new TextureRegion(young_eagle_texture, i * 32, 0, 32, 22);
			young_eagles[i].flip(false, true);
		}
		youngEagleAnimation = new Animation(0.1f, young_eagles);
		// LOOP_PINGPONG plays the frames forward and then back, 0, 1, 2, 1, 0, and repeats, so the
		// middle frame shows twice per cycle.
		youngEagleAnimation.setPlayMode(PlayMode.LOOP_PINGPONG);

		TextureRegion[] bats = new TextureRegion[3];
		for(int i = 0; i < 3; i++) {
			bats[i] = new TextureRegion(bat_texture, i * 32, 0, 32, 38);
			bats[i].flip(false, true);
		}
		batAnimation = new Animation(0.1f, bats);
		batAnimation.setPlayMode(PlayMode.LOOP);

		TextureRegion[] rocks = new TextureRegion[3];
		for(int i = 0; i < 3; i++) {
			rocks[i] = new TextureRegion(living_rock_texture, i * 64, 0, 64, 64);
			rocks[i].flip(false, true);
		}
		// Three 64 by 64 frames held 0.2 seconds each, a 0.6 second loop; the sleeping rock below
		// uses the same layout.
		livingRockAnimation = new Animation(0.2f, rocks);
		livingRockAnimation.setPlayMode(PlayMode.LOOP);

		TextureRegion[] sleeping_rocks = new TextureRegion[3];
		for(int i = 0; i < 3; i++) {
			sleeping_rocks[i] = new TextureRegion(living_rock_sleeping_texture, i * 64, 0, 64, 64);
			sleeping_rocks[i].flip(false, true);
		}
		livingRockSleepingAnimation = new Animation(0.2f, sleeping_rocks);
		livingRockSleepingAnimation.setPlayMode(PlayMode.LOOP);

		TextureRegion[] bg_waters = new TextureRegion[4];
		for(int i = 0; i < 4; i++) {
			bg_waters[i] = new TextureRegion(bg4_texture, i * 136, 0, 136, 55);
			bg_waters[i].flip(false, true);
		}
		bgAnimation = new Animation(0.2f, bg_waters);
		bgAnimation.setPlayMode(PlayMode.LOOP);

		TextureRegion[] bird_dashing = new TextureRegion[2];
		for(int i = 0; i < 2; i++) {
			bird_dashing[i] = new TextureRegion(bird_dash_texture, i * 32, 0, 32, 32);
			bird_dashing[i].flip(false, true);
		}
		// With only two frames ping-pong simply alternates them, each held 0.06 seconds.
		birdDashAnimation = new Animation(0.06f, bird_dashing);
		birdDashAnimation.setPlayMode(PlayMode.LOOP_PINGPONG);

		TextureRegion[] bird_shadows = new TextureRegion[3];
		for(int i = 0; i < 3; i++) {
			bird_shadows[i] = new TextureRegion(bird_shadow_texture, i * 32, 0, 32, 32);
			bird_shadows[i].flip(false, true);
		}
		birdShadowAnimation = new Animation(0.06f, bird_shadows);
		birdShadowAnimation.setPlayMode(PlayMode.LOOP_PINGPONG);
		
		TextureRegion[] bird_ports = new TextureRegion[2];
		for(int i = 0; i < 2; i++) {
			bird_ports[i] = new TextureRegion(bird_port_texture, i * 48, 0, 48, 48);
			bird_ports[i].flip(false, true);
		}
		// The port frames are 48 by 48, larger than the 32 by 32 dash and shadow frames.
		birdPortAnimation = new Animation(0.06f, bird_ports);
		birdPortAnimation.setPlayMode(PlayMode.LOOP_PINGPONG);
		
		TextureRegion[] thunders = new TextureRegion[5];
		for(int i = 0; i < 5; i++) {
			// Five 200 by 50 frames, so the thunder strip must be at least 1000 pixels wide.
			thunders[i] = new TextureRegion(thunder_texture, i * 200, 0, 200, 50);
			thunders[i].flip(false, true);
		}
		thunderAnimation = new Animation(0.1f, thunders);
		thunderAnimation.setPlayMode(PlayMode.LOOP);
		
		wing = new TextureRegion(wing_texture, 0, 0, 32, 32);
		wing.flip(false, true);
		wing_black = new TextureRegion(wing_black_texture, 0, 0, 32, 32);
		wing_black.flip(false, true);

		// The three wingless frames come from kakapo_nowing at x = 0, 32 and 64; the winged frames
		// below use the same positions on kakapo.
		birdDown_nowing = new TextureRegion(kakapo_nowing, 0, 0, 32, 32);
		birdDown_nowing.flip(false, true);
		bird_nowing = new TextureRegion(kakapo_nowing, 32, 0, 32, 32);
		bird_nowing.flip(false, true);
		birdUp_nowing = new TextureRegion(kakapo_nowing, 64, 0, 32, 32);
		birdUp_nowing.flip(false, true);

		birdDown = new TextureRegion(kakapo, 0, 0, 32, 32);
		birdDown.flip(false, true);
		bird = new TextureRegion(kakapo, 32, 0, 32, 32);
		bird.flip(false, true);
		birdUp = new TextureRegion(kakapo, 64, 0, 32, 32);
		birdUp.flip(false, true);

		// The array holds the field objects themselves, so the animation and the birdDown, bird
		// and birdUp fields share regions; a later flip on a field would also change the
		// animation.
		TextureRegion[] birds = {birdDown, bird, birdUp};
		// Three frames at 0.06 seconds in ping-pong order make a cycle of four frame steps, 0.24
		// seconds.
		birdAnimation = new Animation(0.06f, birds);
		birdAnimation.setPlayMode(PlayMode.LOOP_PINGPONG);
		
		TextureRegion[] birds_nowing = new TextureRegion[3];
		birds_nowing[0] = birdDown_nowing;
		birds_nowing[1] = bird_nowing;
		birds_nowing[2] = birdUp_nowing;
		birdNoWingAnimation = new Animation(0.06f, birds_nowing);
		birdNoWingAnimation.setPlayMode(PlayMode.LOOP_PINGPONG);

		// A 24 by 14 region at (192, 0) on the shared texture, deliberately not flipped here.
		skullUp = new TextureRegion(texture, 192, 0, 24, 14);

		// The copy constructor takes over skullUp's coordinates, so flipping the copy leaves
		// skullUp unchanged and the two show the skull in opposite vertical orientations.
		skullDown = new TextureRegion(skullUp);
		skullDown.flip(false, true);

		bar = new TextureRegion(texture, 136, 16, 22, 3);
		bar.flip(false, true);
		
		// Each font is read from its own .fnt file, which names the page images it draws from.
		font = new BitmapFont(Gdx.files.internal("data/text.fnt"));
		font.getData().setScale(.2f, -.2f);

		shadow = new BitmapFont(Gdx.files.internal("data/shadow.fnt"));
		shadow.getData().setScale(.2f, -.2f);
		
		font_green = new BitmapFont(Gdx.files.internal("data/font_green.fnt"));
		font_green.getData().setScale(.2f, -.2f);
		
		font_blue = new BitmapFont(Gdx.files.internal("data/font_blue.fnt"));
		font_blue.getData().setScale(.2f, -.2f);
		
		font_purple = new BitmapFont(Gdx.files.internal("data/font_purple.fnt"));
		font_purple.getData().setScale(.2f, -.2f);
		
		font_orange = new BitmapFont(Gdx.files.internal("data/font_orange.fnt"));
		font_orange.getData().setScale(.2f, -.2f);
		
		button_arrow = new TextureRegion(button_arrow_texture, 0, 0, 12, 14);
		button_arrow.flip(false, true);

		// The sheet read from inventory_bg.png holds seven 100 by 100 cells at x = 100 * k, for k
		// from 0 for the green item background to 6 for item_locked.
		item_bg_green = new TextureRegion(ui_button_texture, 0, 0, 100, 100);
		item_bg_green.flip(false, true);
		item_bg_blue = new TextureRegion(ui_button_texture, 100, 0, 100, 100);
		item_bg_blue.flip(false, true);
		item_bg_orange = new TextureRegion(ui_button_texture, 200, 0, 100, 100);
		item_bg_orange.flip(false, true);
		item_bg_locked = new TextureRegion(ui_button_texture, 300, 0, 100, 100);
		item_bg_locked.flip(false, true);
		button_red_100x100 = new TextureRegion(ui_button_texture, 400, 0, 100, 100);
		button_red_100x100.flip(false, true);
		button_red_100x100_pressed = new TextureRegion(ui_button_texture, 500, 0, 100, 100);
		button_red_100x100_pressed.flip(false, true);
		
		item_locked = new TextureRegion(ui_button_texture, 600, 0, 100, 100);
		item_locked.flip(false, true);
		
		// Nineteen 42 by 14 buttons in one strip at x = 42 * k, from button_new_game at 0 to
		// button_turquoise at 756, so the sheet must be at least 798 pixels wide.
		button_new_game = new TextureRegion(mm_button_texture, 0, 0, 42, 14);
		button_new_game.flip(false, true);
		button_resume = new TextureRegion(mm_button_texture, 42, 0, 42, 14);
		button_resume.flip(false, true);
		button_hof = new TextureRegion(mm_button_texture, 84, 0, 42, 14);
		button_hof.flip(false, true);
		button_help = new TextureRegion(mm_button_texture, 126, 0, 42, 14);
		button_help.flip(false, true);
		button_tutorial = new TextureRegion(mm_button_texture, 168, 0, 42, 14);
		button_tutorial.flip(false, true);
		button_credits = new TextureRegion(mm_button_texture, 210, 0, 42, 14);
		button_credits.flip(false, true);
		button_online = new TextureRegion(mm_button_texture, 252, 0, 42, 14);
		button_online.flip(false, true);
		button_account = new TextureRegion(mm_button_texture, 294, 0, 42, 14);
		button_account.flip(false, true);
		button_sign_in = new TextureRegion(mm_button_texture, 336, 0, 42, 14);
		button_sign_in.flip(false, true);
		button_sign_out = new TextureRegion(mm_button_texture, 378, 0, 42, 14);
		button_sign_out.flip(false, true);
		button_rate_app = new TextureRegion(mm_button_texture, 420, 0, 42, 14);
		button_rate_app.flip(false, true);
		button_options = new TextureRegion(mm_button_texture, 462, 0, 42, 14);
		button_options.flip(false, true);
		button_settings = new TextureRegion(mm_button_texture, 504, 0, 42, 14);
		button_settings.flip(false, true);
		button_kakabook = new TextureRegion(mm_button_texture, 546, 0, 42, 14);
		button_kakabook.flip(false, true);
		button_enemies = new TextureRegion(mm_button_texture, 588, 0, 42, 14);
		button_enemies.flip(false, true);
		button_items = new TextureRegion(mm_button_texture, 630, 0, 42, 14);
		button_items.flip(false, true);
		button_skills = new TextureRegion(mm_button_texture, 672, 0, 42, 14);
		button_skills.flip(false, true);
		button_sets = new TextureRegion(mm_button_texture, 714, 0, 42, 14);
		button_sets.flip(false, true);
		button_turquoise = new TextureRegion(mm_button_texture, 756, 0, 42, 14);
		button_turquoise.flip(false, true);

		// Fourteen 42 by 14 buttons of the older screens in one strip, at x = 42 * k.
		buttons_texture = new Texture(Gdx.files.internal("data/buttons.png"));
		buttons_texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		button_back = new TextureRegion(buttons_texture, 0, 0, 42, 14);
		button_back.flip(false, true);
		button_next = new TextureRegion(buttons_texture, 42, 0, 42, 14);
		button_next.flip(false, true);
		button_start = new TextureRegion(buttons_texture, 84, 0, 42, 14);
		button_start.flip(false, true);
		button_replay = new TextureRegion(buttons_texture, 126, 0, 42, 14);
		button_replay.flip(false, true);
		button_on = new TextureRegion(buttons_texture, 168, 0, 42, 14);
		button_on.flip(false, true);
		button_off = new TextureRegion(buttons_texture, 210, 0, 42, 14);
		button_off.flip(false, true);
		button_play = new TextureRegion(buttons_texture, 252, 0, 42, 14);
		button_play.flip(false, true);
		button_exit = new TextureRegion(buttons_texture, 294, 0, 42, 14);
		button_exit.flip(false, true);
		button_main = new TextureRegion(buttons_texture, 336, 0, 42, 14);
		button_main.flip(false, true);
		button_jump = new TextureRegion(buttons_texture, 378, 0, 42, 14);
		button_jump.flip(false, true);
		button_dash = new TextureRegion(buttons_texture, 420, 0, 42, 14);
		button_dash.flip(false, true);
		button_ring = new TextureRegion(buttons_texture, 462, 0, 42, 14);
		button_ring.flip(false, true);
		button_weapon = new TextureRegion(buttons_texture, 504, 0, 42, 14);
		button_weapon.flip(false, true);
		button_helmet = new TextureRegion(buttons_texture, 546, 0, 42, 14);
		button_helmet.flip(false, true);

		// A libGDX Sound is decoded fully into memory for short, repeated effects, while a Music
		// object streams its file; both kinds are held in the fields for the life of the game.
		dead = Gdx.audio.newSound(Gdx.files.internal("data/dead.wav"));
		lion_roar_sound = Gdx.audio.newSound(Gdx.files.internal("data/lion_roar.mp3"));
		dash_sound = Gdx.audio.newSound(Gdx.files.internal("data/dash.wav"));
		jump_sound = Gdx.audio.newSound(Gdx.files.internal("data/jump.wav"));
		fireball_sound = Gdx.audio.newSound(Gdx.files.internal("data/fireball.wav"));
		cannonball_sound = Gdx.audio.newSound(Gdx.files.internal("data/cg1.wav"));
		// The two Music tracks are created here but not started; playing, looping and stopping
		// them is left to the code that reads these fields.
		sailormoon_music = Gdx.audio.newMusic(Gdx.files.internal("data/sailormoon.mp3"));
		robotunicorn_music = Gdx.audio.newMusic(Gdx.files.internal("data/robotunicorn.mp3"));
		jump2_sound = Gdx.audio.newSound(Gdx.files.internal("data/jump2.wav"));

		port_sound = Gdx.audio.newSound(Gdx.files.internal("data/port1.wav"));
	}
	
	/**
	 * Declared after the methods but, like every other field, assigned only when loadNewStuff
	 * runs, so it is null before that.
	 */
	public static Skin ui_skin;
}

/*
 * Builds the enemy rosters for game stages. getEnemies picks a fixed list of enemy kinds and two
 * integers per entry for the given stage. It calls getEnemy once per entry, and getEnemy turns
 * each EnemyEnum into a configured Enemy subclass with its size, hit point and damage ranges,
 * mythic values, spawn chance, animation and bounding circle. Afterwards getEnemies may append a
 * crate and then sets distance and base stat scaling on every enemy. The only state kept between
 * calls is the single shared instance and its Random. Screen height, bird skill, bird distance and
 * save data are read on each call.
 */
package com.talritia.Helpers;

import com.talritia.GameObjects.Enemy;
import com.talritia.GameObjects.EnemyBoss;
import com.talritia.GameObjects.EnemyFallenKakapo;
import com.talritia.GameObjects.EnemyFlying;
import com.talritia.GameObjects.EnemyJumping;
import com.talritia.GameObjects.EnemyNormal;
import com.talritia.GameObjects.EnemyShooting;
import com.talritia.GameObjects.Item;
import com.talritia.GameObjects.Projectile;

import java.util.Random;
import java.util.Vector;

/**
 * Only one instance exists, reached through getInstance, so the Random below is shared by every
 * roster built during the run.
 */
public class EnemyGenerator {

    /**
     * Null until the first getInstance call creates it. After that, the same object is returned
     * for the rest of the run.
     */
    private static EnemyGenerator instance;
    /**
     * Created once in the constructor and used only to jitter the speed of WARTHOG,
     * WARTHOG_ARMORED, HELLPIG and FLYING_DRAGON_SKELETON. Each such enemy draws a new value, so
     * enemies of the same kind in one roster usually differ in speed.
     */
    private Random random;
    
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static EnemyGenerator getInstance() {
        if (instance == null) {
            instance = new EnemyGenerator();
        }
        return instance;
    }
    
    /**
     * Private, so code outside the class must go through getInstance.
     */
    private EnemyGenerator() {
        this.random = new Random();
    }
    
    /**
     * Every constant has its own case in getEnemy's switch. A constant added here without a
     * matching case falls through to getEnemy's default branch and is built as a plain hedgehog.
     */
    public static enum EnemyEnum {
        HEDGEHOG,
        HEDGEHOG_HELMET,
        HEDGEHOG_WARLOCK,
        HEDGEHOG_STEAMCANNON,
        SNAKE,
        SNAKE_HELMET,
        SNAKE_MYTHIC,
        HAWK,
        HAWK_LANCE,
        RAM,
        CRATE,
        RHINO,
        RHINO_CANNON,
        VULTURE,
        VULTURE_STAFF,
        VULTURE_STAFF_SLOW,
        LION,
        WARTHOG,
        WARTHOG_ARMORED,
        BEAR_TRAP,
        UNDEAD_DRAGON_BOSS,
        UNDEAD_DRAGON,
        HELLPIG,
        FALLEN_KAKAPO,
        FLYING_DRAGON_SKELETON,
    }
    
    /**
     * Builds one enemy of the requested kind. It starts from shared defaults for position and
     * speed, and each case sets every stat local, picks the Enemy subclass and animation, and may
     * adjust speed or y. The two integer arguments are passed unchanged to the constructor.
     * Passing a null enemyEnum makes the switch throw a NullPointerException before any case runs.
     */
    private Enemy getEnemy(EnemyEnum enemyEnum, int respawn_dist, int respawn_dist_init) {
        // These locals have no initial values, so Java's definite assignment check forces every
        // case to set all of them before the constructor call. A new case that forgets one will
        // not compile.
        int speed;
        float x,y;
        int width, height;
        int maxBlockHeight;
        int max_hp, min_hp, max_dmg, min_dmg;
        int mythic_chance, mythic_modifier;
        float spawn_chance;
        
        // The base values shared by all cases. Cases only offset speed from -200 and only flying
        // kinds overwrite y, so x stays at -200 for every enemy built here.
        x = -200f;
        y = 0;
        speed = -200;
        // Truncated to int after subtracting 320 from the game height. Flying kinds place
        // themselves at this value minus their own height. For example, with a game height of 1080
        // this is 760, so a hawk (height 128) gets y = 632.
        maxBlockHeight = (int)ScreenManager.getInstance().getGameHeight() - 320;
        Enemy enemy;
        
        // Applied before the switch, so the per-case speed offsets stack on top of it. For
        // example, a HAWK gets -200 - 100 = -300 without the CHARGE skill and -200 - 200 - 100 =
        // -500 with it.
        if (BirdManager.getInstance().checkBirdSkill(Item.Skill.CHARGE)) {
            speed -= 200;
        }
        
        switch(enemyEnum) {
            case HEDGEHOG :
                width = 104;
                height = 76;
                max_hp = 15;
                min_hp = 3;
                max_dmg = 5;
                min_dmg = 0;
                mythic_chance = 0;
                mythic_modifier = 1;
                spawn_chance = 1000f;
                // A plain EnemyNormal with the base speed. The final float argument differs
                // between cases and is passed through as given.
                enemy = new EnemyNormal(x, y, width, height, speed, max_hp, min_hp, max_dmg, min_dmg, mythic_chance, mythic_modifier, spawn_chance, respawn_dist, respawn_dist_init, AssetLoader.hedgehog_animation, 0.1f);
                enemy.setBoundingCircle(52, 52, 52);
                break;
            case HEDGEHOG_HELMET :
                width = 110;
                height = 108;
                max_hp = 20;
                min_hp = 5;
                max_dmg = 5;
                min_dmg = 20;
                mythic_chance = 20;
                mythic_modifier = 1;
                spawn_chance = 1200f;
                // Same subclass and base speed as HEDGEHOG. It differs in size, stat numbers,
                // animation, spawn chance and a nonzero mythic_chance of 20.
                enemy = new EnemyNormal(x, y, width, height, speed, max_hp, min_hp, max_dmg, min_dmg, mythic_chance, mythic_modifier, spawn_chance, respawn_dist, respawn_dist_init, AssetLoader.hedgehog_helmet_animation, 0.15f);
                enemy.setBoundingCircle(55, 54, 54);
                break;
            case HEDGEHOG_WARLOCK :
                width = 126;
                height = 192;
                max_hp = 60;
                // Chained assignment: min_hp and max_dmg both become 15.
                min_hp = max_dmg = 15;
                min_dmg = 0;
                mythic_chance = 0;
                mythic_modifier = 1;
                spawn_chance = 1000f;
                // Built as EnemyShooting, which is what lets the next lines cast it to set its
                // projectile type. No setShots call follows for this kind, unlike
                // HEDGEHOG_STEAMCANNON and RHINO_CANNON.
                enemy = new EnemyShooting(x, y, width, height, speed, max_hp, min_hp, max_dmg, min_dmg, mythic_chance, mythic_modifier, spawn_chance, respawn_dist, respawn_dist_init, AssetLoader.hedgehog_warlock_animation, 0.05f);
                enemy.setBoundingCircle(63, 140, 52);
                ((EnemyShooting) enemy).setProjectileType(Projectile.ProjectileType.CROWSTORM);
                // setMythic is applied after construction, on top of the mythic_chance and
                // mythic_modifier passed to the constructor. The kinds that call it use different
                // value pairs, such as (0.5f, 3), (0.05f, 1), (0.1f, -1) and (0.2f, -2).
                enemy.setMythic(0.1f, 2);
                break;
            case HEDGEHOG_STEAMCANNON :
                width = 192;
                height = 192;
                max_hp = 30;
                min_hp = 12;
                // Chained assignment: max_dmg and min_dmg both become 20.
                max_dmg = min_dmg = 20;
                mythic_chance = 20;
                mythic_modifier = 1;
                spawn_chance = 1000f;
                enemy = new EnemyShooting(x, y, width, height, speed, max_hp, min_hp, max_dmg, min_dmg, mythic_chance, mythic_modifier, spawn_chance, respawn_dist, respawn_dist_init, AssetLoader.hedgehog_steamcannon_animation, 0.01f);
                enemy.setBoundingCircle(96, 138, 54);
                ((EnemyShooting) enemy).setProjectileType(Projectile.ProjectileType.CANNONBALL_WEAPON);
                ((EnemyShooting) enemy).setShots(0.2f, 0.2f);
                enemy.setMythic(0.5f, 3);
                break;
            case HAWK :
                width = 128;
                height = 128;
                max_hp = 30;
                min_hp = 8;
                max_dmg = 15;
                min_dmg = 5;
                mythic_chance = 5;
                mythic_modifier = 1;
                // Adds -100 to the base, giving -300 without CHARGE.
                speed -= 100;
                spawn_chance = 800f;
                // Flying kinds overwrite the default y of 0 so that y plus their height equals
                // maxBlockHeight.
                y = maxBlockHeight - height;
                enemy = new EnemyFlying(x, y, width, height, speed, max_hp, min_hp, max_dmg, min_dmg, mythic_chance, mythic_modifier, spawn_chance, respawn_dist, respawn_dist_init, AssetLoader.hawk_animation, 0.1f);
                enemy.setBoundingCircle(64, 64, 50);
                break;
            case HAWK_LANCE :
                width = 128;
                height = 128;
                max_hp = 30;
                min_hp = 15;
                max_dmg = 30;
                min_dmg = 5;
                mythic_chance = 5;
                mythic_modifier = 1;
                // Adds -200 to the base, giving -400 without CHARGE or -600 with it.
                speed -= 200;
                spawn_chance = 800f;
                y = maxBlockHeight - height;
                enemy = new EnemyFlying(x, y, width, height, speed, max_hp, min_hp, max_dmg, min_dmg, mythic_chance, mythic_modifier, spawn_chance, respawn_dist, respawn_dist_init, AssetLoader.hawk_lance_animation, 0.2f);
                enemy.setBoundingCircle(64, 64, 50);
                break;
            case SNAKE :
                width = 192;
                height = 192;
                max_hp = 40;
                min_hp = 5;
                max_dmg = 10;
                min_dmg = 30;
                mythic_chance = 15;
                mythic_modifier = 1;
                spawn_chance = 1600f;
                // Same base speed as hedgehogs; the final float argument here is 1f.
                enemy = new EnemyNormal(x, y, width, height, speed, max_hp, min_hp, max_dmg, min_dmg, mythic_chance, mythic_modifier, spawn_chance, respawn_dist, respawn_dist_init, AssetLoader.snake_animation, 1f);
                enemy.setBoundingCircle(96, 120, 70);
                break;
            case SNAKE_HELMET :
                width = 192;
                height = 192;
                max_hp = 50;
                min_hp = 5;
                max_dmg = 10;
                min_dmg = 80;
                mythic_chance = 40;
                mythic_modifier = 1;
                spawn_chance = 1800f;
                // Same size and bounding circle as SNAKE, with higher hit points, min_dmg and
                // mythic_chance, and a spawn_chance of 1800f.
                enemy = new EnemyNormal(x, y, width, height, speed, max_hp, min_hp, max_dmg, min_dmg, mythic_chance, mythic_modifier, spawn_chance, respawn_dist, respawn_dist_init, AssetLoader.snake_helmet_animation, 0.4f);
                enemy.setBoundingCircle(96, 120, 70);
                break;
            case SNAKE_MYTHIC :
                width = 192;
                height = 192;
                max_hp = 100;
                min_hp = 15;
                max_dmg = 15;
                min_dmg = 100;
                mythic_chance = 100;
                mythic_modifier = 1;
                spawn_chance = 2000f;
                // The only snake kind with mythic_chance 100 and an extra setMythic call after
                // construction.
                enemy = new EnemyNormal(x, y, width, height, speed, max_hp, min_hp, max_dmg, min_dmg, mythic_chance, mythic_modifier, spawn_chance, respawn_dist, respawn_dist_init, AssetLoader.snake_mythic_animation, 0.2f);
                enemy.setBoundingCircle(96, 120, 70);
                enemy.setMythic(0.05f, 1);
                break;
            case RAM :
                width = 173;
                height = 153;
                max_hp = 60;
                min_hp = 10;
                max_dmg = 10;
                min_dmg = 30;
                mythic_chance = 10;
                mythic_modifier = 1;
                spawn_chance = 1200f;
                // Adds -200 to the base, giving -400 without CHARGE. RAM is the first kind here
                // built as EnemyJumping.
                speed -= 200;
                enemy = new EnemyJumping(x, y, width, height, speed, max_hp, min_hp, max_dmg, min_dmg, mythic_chance, mythic_modifier, spawn_chance, respawn_dist, respawn_dist_init, AssetLoader.ram_animation, 0.1f);
                enemy.setBoundingCircle(86, 76, 76);
                break;
            case CRATE :
                width = 77;
                height = 77;
                max_hp = 20;
                min_hp = 0;
                max_dmg = 0;
                min_dmg = 0;
                mythic_chance = 0;
                mythic_modifier = 1;
                spawn_chance = 1200f;
                // Unlike every other case, this one makes no setBoundingCircle call. It has zero
                // damage on both bounds and a 0 mythic_chance. It also gets its own setMythic pair
                // with a negative second value.
                enemy = new EnemyNormal(x, y, width, height, speed, max_hp, min_hp, max_dmg, min_dmg, mythic_chance, mythic_modifier, spawn_chance, respawn_dist, respawn_dist_init, AssetLoader.crate_animation, 1f);
                enemy.setMythic(0.1f, -1);
                break;
            case WARTHOG :
                width = 128;
                height = 110;
                max_hp = 50;
                min_hp = 9;
                max_dmg = 10;
                min_dmg = 10;
                mythic_chance = 10;
                mythic_modifier = 1;
                spawn_chance = 800f;
                speed -= 150;
                // nextInt(100) yields 0 to 99, so without CHARGE the speed falls between -350 and
                // -449.
                speed -= random.nextInt(100); //makes it so sometimes the enemies overlap
                enemy = new EnemyJumping(x, y, width, height, speed, max_hp, min_hp, max_dmg, min_dmg, mythic_chance, mythic_modifier, spawn_chance, respawn_dist, respawn_dist_init, AssetLoader.warthog_animation, 0.2f);
                enemy.setBoundingCircle(64, 55, 64);
                break;
            case WARTHOG_ARMORED :
                width = 138;
                height = 138;
                max_hp = 50;
                min_hp = 15;
                max_dmg = 15;
                min_dmg = 80;
                mythic_chance = 80;
                mythic_modifier = 1;
                spawn_chance = 1000f;
                speed -= 150;
                // Same range as WARTHOG: -350 to -449 without CHARGE. This kind differs in size,
                // hit points, damage and a mythic_chance of 80.
                speed -= random.nextInt(100); //makes it so sometimes the enemies overlap
                enemy = new EnemyJumping(x, y, width, height, speed, max_hp, min_hp, max_dmg, min_dmg, mythic_chance, mythic_modifier, spawn_chance, respawn_dist, respawn_dist_init, AssetLoader.warthog_armored_animation, 0.2f);
                enemy.setBoundingCircle(69, 69, 69);
                break;
            case LION :
                width = 240;
                height = 105;
                max_hp = 100;
                min_hp = 35;
                max_dmg = 33;
                min_dmg = 50;
                mythic_chance = 50;
                mythic_modifier = 1;
                spawn_chance = 1200f;
                // The largest fixed offset in this switch: -400 on top of the base, giving -600
                // without CHARGE or -800 with it.
                speed -= 400;
                enemy = new EnemyJumping(x, y, width, height, speed, max_hp, min_hp, max_dmg, min_dmg, mythic_chance, mythic_modifier, spawn_chance, respawn_dist, respawn_dist_init, AssetLoader.lion_animation, 0.3f);
                enemy.setBoundingCircle(80, 55, 80);
                enemy.setMythic(0.2f, -2);
                break;
            case VULTURE :
                width = 192;
                height = 192;
                max_hp = 100;
                min_hp = 10;
                max_dmg = 10;
                min_dmg = 10;
                mythic_chance = 10;
                mythic_modifier = 1;
                spawn_chance = 1000f;
                speed -= 50;
                y = maxBlockHeight - height;
                enemy = new EnemyFlying(x, y, width, height, speed, max_hp, min_hp, max_dmg, min_dmg, mythic_chance, mythic_modifier, spawn_chance, respawn_dist, respawn_dist_init, AssetLoader.vulture_animation, 0.2f);
                // Derived from the 192 by 192 size, this gives (96, 96, 96). The same derivation
                // is used by both staff vultures.
                enemy.setBoundingCircle(width/2, height/2, height/2);
                break;
            case VULTURE_STAFF :
                width = 192;
                height = 192;
                max_hp = 100;
                min_hp = 10;
                max_dmg = 10;
                min_dmg = 10;
                mythic_chance = 10;
                mythic_modifier = 1;
                spawn_chance = 1000f;
                // Adds -25 to the base, giving -225 without CHARGE.
                speed -= 25;
                y = maxBlockHeight - height;
                enemy = new EnemyFlying(x, y, width, height, speed, max_hp, min_hp, max_dmg, min_dmg, mythic_chance, mythic_modifier, spawn_chance, respawn_dist, respawn_dist_init, AssetLoader.vulture_staff_animation, 0.3f);
                enemy.setBoundingCircle(width/2, height/2, height/2);
                ((EnemyFlying) enemy).setProjectileType(Projectile.ProjectileType.FIREBALL);
                // A flying enemy given a FIREBALL projectile through the EnemyFlying cast and
                // switched to SHOOTING behavior. VULTURE_STAFF_SLOW and FLYING_DRAGON_SKELETON
                // follow the same pattern.
                enemy.setBehavior(Enemy.EnemyBehaviorEnum.SHOOTING);
                break;
            case VULTURE_STAFF_SLOW :
                width = 192;
                height = 192;
                max_hp = 100;
                min_hp = 10;
                max_dmg = 10;
                min_dmg = 10;
                mythic_chance = 10;
                mythic_modifier = 1;
                spawn_chance = 1000f;
                // The only case that raises speed above the base, giving -150 without CHARGE or
                // -350 with it. Otherwise it matches VULTURE_STAFF, including the animation.
                speed += 50;
                y = maxBlockHeight - height;
                enemy = new EnemyFlying(x, y, width, height, speed, max_hp, min_hp, max_dmg, min_dmg, mythic_chance, mythic_modifier, spawn_chance, respawn_dist, respawn_dist_init, AssetLoader.vulture_staff_animation, 0.3f);
                enemy.setBoundingCircle(width/2, height/2, height/2);
                ((EnemyFlying) enemy).setProjectileType(Projectile.ProjectileType.FIREBALL);
                enemy.setBehavior(Enemy.EnemyBehaviorEnum.SHOOTING);
                break;
            case RHINO :
                width = 192;
                height = 192;
                max_hp = 50;
                min_hp = 10;
                max_dmg = 10;
                min_dmg = 100;
                mythic_chance = 80;
                mythic_modifier = 1;
                spawn_chance = 2500f;
                // Shares RHINO_CANNON's bounding circle and its spawn_chance of 2500f. The two
                // kinds differ in subclass, height and hit points.
                enemy = new EnemyNormal(x, y, width, height, speed, max_hp, min_hp, max_dmg, min_dmg, mythic_chance, mythic_modifier, spawn_chance, respawn_dist, respawn_dist_init, AssetLoader.rhino_animation, 0.4f);
                enemy.setBoundingCircle(96, 128, 80);
                break;
            case RHINO_CANNON :
                width = 192;
                height = 224;
                max_hp = 70;
                min_hp = 15;
                max_dmg = 12;
                min_dmg = 100;
                mythic_chance = 80;
                mythic_modifier = 1;
                spawn_chance = 2500f;
                // EnemyShooting with a CANNONBALL_HELMET projectile set through the cast below,
                // and shot values of (1.5f, 1f).
                enemy = new EnemyShooting(x, y, width, height, speed, max_hp, min_hp, max_dmg, min_dmg, mythic_chance, mythic_modifier, spawn_chance, respawn_dist, respawn_dist_init, AssetLoader.rhino_cannon_animation, 0.4f);
                enemy.setBoundingCircle(96, 128, 80);
                ((EnemyShooting) enemy).setProjectileType(Projectile.ProjectileType.CANNONBALL_HELMET);
                ((EnemyShooting) enemy).setShots(1.5f, 1f);
                break;
            case BEAR_TRAP :
                width = 132;
                height = 90;
                max_hp = 1;
                min_hp = 0;
                max_dmg = 0;
                min_dmg = 0;
                mythic_chance = 0;
                mythic_modifier = 0;
                spawn_chance = 1f;
                // A spawn_chance of 1f, a mythic_modifier of 0 and a final float of 0f make it
                // stand apart from every other kind. It still moves at the base speed like the
                // others.
                enemy = new EnemyNormal(x, y, width, height, speed, max_hp, min_hp, max_dmg, min_dmg, mythic_chance, mythic_modifier, spawn_chance, respawn_dist, respawn_dist_init, AssetLoader.bear_trap_animation, 0f);
                // Derived from the 132 by 90 size, this gives (66, 90, 50). The second value
                // equals the full height rather than half of it.
                enemy.setBoundingCircle(width/2, height, 50);
                break;
            case UNDEAD_DRAGON_BOSS :
                width = 424;
                height = 280;
                max_hp = 1000;
                min_hp = 100;
                max_dmg = 10;
                min_dmg = 10000;
                mythic_chance = 10000;
                mythic_modifier = 1;
                spawn_chance = 1000f;
                // The only use of EnemyBoss. Its bounding circle works out to (212, 140, 212),
                // with the radius taken from half the width rather than half the height.
                enemy = new EnemyBoss(x, y, width, height, speed, max_hp, min_hp, max_dmg, min_dmg, mythic_chance, mythic_modifier, spawn_chance, respawn_dist, respawn_dist_init, AssetLoader.undead_dragon_animation, 0.4f);
                enemy.setBoundingCircle(width/2, height/2, width/2);
                break;
            case UNDEAD_DRAGON :
                width = 424;
                height = 280;
                max_hp = 100;
                min_hp = 50;
                max_dmg = 40;
                min_dmg = 100;
                mythic_chance = 100;
                mythic_modifier = 1;
                spawn_chance = 2500f;
                // Same size, animation and bounding circle derivation as the boss, but built as
                // EnemyNormal with one tenth of the boss's max_hp.
                enemy = new EnemyNormal(x, y, width, height, speed, max_hp, min_hp, max_dmg, min_dmg, mythic_chance, mythic_modifier, spawn_chance, respawn_dist, respawn_dist_init, AssetLoader.undead_dragon_animation, 0.4f);
                enemy.setBoundingCircle(width/2, height/2, width/2);
                break;
            case HELLPIG :
                width = 160;
                height = 143;
                max_hp = 60;
                min_hp = 20;
                max_dmg = 15;
                min_dmg = 50;
                mythic_chance = 50;
                mythic_modifier = 1;
                spawn_chance = 1100f;
                speed -= 150;
                // Same jitter as the warthogs: -350 to -449 without CHARGE. This kind is an
                // EnemyJumping that is also switched to SHOOTING behavior.
                speed -= random.nextInt(100); //makes it so sometimes the enemies overlap
                enemy = new EnemyJumping(x, y, width, height, speed, max_hp, min_hp, max_dmg, min_dmg, mythic_chance, mythic_modifier, spawn_chance, respawn_dist, respawn_dist_init, AssetLoader.hellpig_animation, 0.2f);
                enemy.setBoundingCircle(75, 71, 75);
                enemy.setBehavior(Enemy.EnemyBehaviorEnum.SHOOTING);
                break;
            case FALLEN_KAKAPO :
                width = 192;
                height = 192;
                max_hp = 50;
                min_hp = 5;
                max_dmg = 10;
                min_dmg = 30;
                mythic_chance = 30;
                mythic_modifier = 1;
                spawn_chance = 1000f;
                // Built with its own subclass, EnemyFallenKakapo, at the base speed.
                enemy = new EnemyFallenKakapo(x, y, width, height, speed, max_hp, min_hp, max_dmg, min_dmg, mythic_chance, mythic_modifier, spawn_chance, respawn_dist, respawn_dist_init, AssetLoader.fallen_kakapo_animation, 0.1f);
                enemy.setBoundingCircle(128, 128, 64);
                break;
            case FLYING_DRAGON_SKELETON :
                width = 192;
                height = 192;
                max_hp = 50;
                min_hp = 20;
                max_dmg = 30;
                min_dmg = 20;
                mythic_chance = 20;
                mythic_modifier = 1;
                spawn_chance = 1500f;
                speed -= 100;
                // Here the random value is added rather than subtracted, so without CHARGE the
                // speed falls between -300 and -151 instead of growing larger.
                speed += random.nextInt(150); //makes it so sometimes the enemies overlap
                y = maxBlockHeight - height;
                enemy = new EnemyFlying(x, y, width, height, speed, max_hp, min_hp, max_dmg, min_dmg, mythic_chance, mythic_modifier, spawn_chance, respawn_dist, respawn_dist_init, AssetLoader.flying_dragon_skeleton_animation, 0.2f);
                enemy.setBoundingCircle(96, 96, 64);
                ((EnemyFlying) enemy).setProjectileType(Projectile.ProjectileType.FIREBALL_BLUE);
                enemy.setBehavior(Enemy.EnemyBehaviorEnum.SHOOTING);
                break;
            // Every current constant has a case above, so this branch is reached only by a
            // constant that has no case. It mirrors the HEDGEHOG case exactly.
            default : //Just make it a hedgehog by default
                width = 104;
                height = 76;
                max_hp = 15;
                min_hp = 3;
                max_dmg = 5;
                min_dmg = 0;
                mythic_chance = 0;
                mythic_modifier = 1;
                spawn_chance = 1000f;
                enemy = new EnemyNormal(x, y, width, height, speed, max_hp, min_hp, max_dmg, min_dmg, mythic_chance, mythic_modifier, spawn_chance, respawn_dist, respawn_dist_init, AssetLoader.hedgehog_animation, 0.1f);
                enemy.setBoundingCircle(52, 52, 52);
                break;
        }
        
        // Every branch of the switch assigns enemy, so a non-null Enemy is returned for any
        // non-null argument.
        return enemy;
        
    }
    
    /**
     * Returns a new list of freshly built enemies for a stage. Stages -3 to -1 are special
     * rosters, and 0 to 44 have fixed rosters, some shared across ranges. Any other value hits the
     * empty default, so a stage such as 45 gets only the appended crate, while -4 or lower gets an
     * empty list. After the roster is built, each enemy's distance and base stat scaling are set
     * according to whether the stage is negative.
     */
    public Vector<Enemy> getEnemies(int stage) {
        
        // A new Vector is made on each call, so callers never share enemy objects between calls.
        Vector<Enemy> enemies = new Vector<Enemy>();
        
        switch (stage) {
            // The only roster that contains the boss kind, and it holds that single enemy.
            case -3 :
                enemies.add(getEnemy(EnemyEnum.UNDEAD_DRAGON_BOSS, 1, 0));
                break;
            case -2 :
                // Builds 100 separate warthogs. Each one draws its own speed jitter from the
                // shared Random, so their speeds spread across the -350 to -449 range.
                for (int i=0; i<100; i++) {
                    enemies.add(getEnemy(EnemyEnum.WARTHOG, 1, 0));
                }
                break;
            case -1 :
                // 100 helmet hedgehogs with identical arguments. This kind has no random jitter,
                // so all of them share the same speed.
                for (int i=0; i<100; i++) {
                    enemies.add(getEnemy(EnemyEnum.HEDGEHOG_HELMET, 1, 0));
                }
                break;
            case 0 :
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG, 1, 0));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG, 1, 10));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG, 5, 15));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG, 5, 20));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG_HELMET, 15, 200));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG_HELMET, 5, 300));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG_WARLOCK, 10, 300));
                enemies.add(getEnemy(EnemyEnum.HAWK, 10, 200));
                enemies.add(getEnemy(EnemyEnum.HAWK, 20, 400));
                enemies.add(getEnemy(EnemyEnum.HAWK, 1, 500));
                // Stage 0 gets this crate in addition to the one appended after the switch, so it
                // ends with two crates with different first arguments.
                enemies.add(getEnemy(EnemyEnum.CRATE, 10, 1));
                break;
            case 1 :
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG, 1, 0));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG, 1, 10));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG_HELMET, 1, 15));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG_HELMET, 5, 20));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG_WARLOCK, 10, 10));
                enemies.add(getEnemy(EnemyEnum.HAWK, 10, 50));
                enemies.add(getEnemy(EnemyEnum.HAWK, 20, 100));
                enemies.add(getEnemy(EnemyEnum.HAWK, 1, 200));
                enemies.add(getEnemy(EnemyEnum.SNAKE, 50, 10));
                enemies.add(getEnemy(EnemyEnum.SNAKE, 20, 200));
                enemies.add(getEnemy(EnemyEnum.SNAKE_MYTHIC, 10, 400));
                break;
            case 2 :
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG, 1, 0));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG, 1, 10));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG_HELMET, 1, 15));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG_HELMET, 5, 20));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG_WARLOCK, 10, 10));
                enemies.add(getEnemy(EnemyEnum.HAWK, 10, 10));
                enemies.add(getEnemy(EnemyEnum.HAWK, 10, 20));
                enemies.add(getEnemy(EnemyEnum.HAWK_LANCE, 20, 100));
                enemies.add(getEnemy(EnemyEnum.HAWK_LANCE, 1, 600));
                enemies.add(getEnemy(EnemyEnum.SNAKE, 50, 10));
                enemies.add(getEnemy(EnemyEnum.SNAKE, 20, 200));
                enemies.add(getEnemy(EnemyEnum.SNAKE_MYTHIC, 10, 10));
                break;
            case 3 :
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG, 1, 0));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG, 1, 10));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG_HELMET, 1, 15));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG_HELMET, 5, 20));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG_WARLOCK, 10, 10));
                enemies.add(getEnemy(EnemyEnum.HAWK, 10, 10));
                enemies.add(getEnemy(EnemyEnum.HAWK_LANCE, 1, 20));
                enemies.add(getEnemy(EnemyEnum.HAWK_LANCE, 1, 100));
                enemies.add(getEnemy(EnemyEnum.SNAKE, 50, 10));
                enemies.add(getEnemy(EnemyEnum.SNAKE, 20, 200));
                enemies.add(getEnemy(EnemyEnum.SNAKE_HELMET, 50, 30));
                enemies.add(getEnemy(EnemyEnum.SNAKE_HELMET, 10, 200));
                enemies.add(getEnemy(EnemyEnum.SNAKE_MYTHIC, 10, 10));
                break;
            case 4 :
                enemies.add(getEnemy(EnemyEnum.RAM, 10, 0));
                enemies.add(getEnemy(EnemyEnum.RAM, 10, 10));
                enemies.add(getEnemy(EnemyEnum.RAM, 5, 20));
                enemies.add(getEnemy(EnemyEnum.RAM, 1, 50));
                enemies.add(getEnemy(EnemyEnum.RAM, 20, 600));
                enemies.add(getEnemy(EnemyEnum.RAM, 5, 800));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG_WARLOCK, 10, 10));
                enemies.add(getEnemy(EnemyEnum.HAWK, 10, 10));
                enemies.add(getEnemy(EnemyEnum.HAWK_LANCE, 1, 20));
                enemies.add(getEnemy(EnemyEnum.HAWK_LANCE, 10, 30));
                enemies.add(getEnemy(EnemyEnum.SNAKE_MYTHIC, 10, 10));
                break;
            case 5 :
            case 6 :
            case 7 :
            case 8 :
                // Stages 5 to 8 fall through to one shared roster. Only stages 7 and 8 also get
                // three steamcannons and a bear trap, and these are added at the front of the list
                // before the shared entries.
                if (stage >= 7) {
                    enemies.add(getEnemy(EnemyEnum.HEDGEHOG_STEAMCANNON, 10, 10));
                    enemies.add(getEnemy(EnemyEnum.HEDGEHOG_STEAMCANNON, 15, 500));
                    enemies.add(getEnemy(EnemyEnum.HEDGEHOG_STEAMCANNON, 5, 1000));
                    enemies.add(getEnemy(EnemyEnum.BEAR_TRAP, 20, 1));
                }
                enemies.add(getEnemy(EnemyEnum.RAM, 10, 0));
                enemies.add(getEnemy(EnemyEnum.RAM, 1, 200));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG, 1, 0));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG, 1, 10));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG_HELMET, 1, 15));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG_HELMET, 5, 20));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG_WARLOCK, 10, 10));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG_WARLOCK, 10, 500));
                enemies.add(getEnemy(EnemyEnum.HAWK, 10, 10));
                enemies.add(getEnemy(EnemyEnum.HAWK_LANCE, 1, 20));
                enemies.add(getEnemy(EnemyEnum.HAWK_LANCE, 1, 100));
                enemies.add(getEnemy(EnemyEnum.SNAKE, 50, 10));
                enemies.add(getEnemy(EnemyEnum.SNAKE, 20, 200));
                enemies.add(getEnemy(EnemyEnum.SNAKE_HELMET, 50, 30));
                enemies.add(getEnemy(EnemyEnum.SNAKE_HELMET, 10, 100));
                enemies.add(getEnemy(EnemyEnum.SNAKE_MYTHIC, 10, 10));
                break;
            case 9 :
                enemies.add(getEnemy(EnemyEnum.BEAR_TRAP, 20, 1));
                enemies.add(getEnemy(EnemyEnum.WARTHOG, 1, 0));
                enemies.add(getEnemy(EnemyEnum.WARTHOG, 10, 0));
                enemies.add(getEnemy(EnemyEnum.WARTHOG, 15, 0));
                enemies.add(getEnemy(EnemyEnum.WARTHOG, 20, 20));
                enemies.add(getEnemy(EnemyEnum.VULTURE, 1, 0));
                enemies.add(getEnemy(EnemyEnum.VULTURE, 10, 10));
                enemies.add(getEnemy(EnemyEnum.SNAKE_MYTHIC, 10, 10));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG_WARLOCK, 10, 10));
                break;
            case 10 :
                enemies.add(getEnemy(EnemyEnum.BEAR_TRAP, 20, 1));
                enemies.add(getEnemy(EnemyEnum.WARTHOG, 1, 0));
                enemies.add(getEnemy(EnemyEnum.WARTHOG, 10, 0));
                enemies.add(getEnemy(EnemyEnum.RHINO, 10, 1));
                enemies.add(getEnemy(EnemyEnum.RHINO, 10, 10));
                enemies.add(getEnemy(EnemyEnum.VULTURE, 1, 0));
                enemies.add(getEnemy(EnemyEnum.VULTURE, 10, 10));
                enemies.add(getEnemy(EnemyEnum.SNAKE_MYTHIC, 10, 10));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG_WARLOCK, 10, 10));
                break;
            case 11 :
                enemies.add(getEnemy(EnemyEnum.BEAR_TRAP, 20, 1));
                enemies.add(getEnemy(EnemyEnum.BEAR_TRAP, 30, 1));
                enemies.add(getEnemy(EnemyEnum.WARTHOG, 1, 0));
                enemies.add(getEnemy(EnemyEnum.WARTHOG, 10, 0));
                enemies.add(getEnemy(EnemyEnum.VULTURE_STAFF_SLOW, 10, 1));
                enemies.add(getEnemy(EnemyEnum.VULTURE_STAFF, 5, 1));
                enemies.add(getEnemy(EnemyEnum.SNAKE_MYTHIC, 10, 10));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG_WARLOCK, 10, 10));
                break;
            case 12 :
                enemies.add(getEnemy(EnemyEnum.BEAR_TRAP, 20, 1));
                enemies.add(getEnemy(EnemyEnum.BEAR_TRAP, 30, 1));
                enemies.add(getEnemy(EnemyEnum.WARTHOG, 1, 0));
                enemies.add(getEnemy(EnemyEnum.WARTHOG, 10, 0));
                enemies.add(getEnemy(EnemyEnum.RHINO, 10, 1));
                enemies.add(getEnemy(EnemyEnum.RHINO, 10, 10));
                enemies.add(getEnemy(EnemyEnum.VULTURE_STAFF_SLOW, 10, 1));
                enemies.add(getEnemy(EnemyEnum.VULTURE_STAFF, 5, 1));
                enemies.add(getEnemy(EnemyEnum.SNAKE_MYTHIC, 10, 10));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG_WARLOCK, 10, 10));
                break;
            case 13 :
                enemies.add(getEnemy(EnemyEnum.BEAR_TRAP, 20, 1));
                enemies.add(getEnemy(EnemyEnum.BEAR_TRAP, 30, 1));
                enemies.add(getEnemy(EnemyEnum.WARTHOG, 1, 0));
                enemies.add(getEnemy(EnemyEnum.WARTHOG, 10, 0));
                enemies.add(getEnemy(EnemyEnum.RHINO, 10, 1));
                enemies.add(getEnemy(EnemyEnum.RHINO_CANNON, 10, 10));
                enemies.add(getEnemy(EnemyEnum.VULTURE, 1, 0));
                enemies.add(getEnemy(EnemyEnum.VULTURE_STAFF_SLOW, 10, 1));
                enemies.add(getEnemy(EnemyEnum.VULTURE_STAFF, 40, 1));
                enemies.add(getEnemy(EnemyEnum.SNAKE_MYTHIC, 10, 10));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG_WARLOCK, 10, 10));
                break;
            case 14 :
            case 15 :
            case 16 :
            case 17 :
                // Stages 14 to 17 fall through to this shared roster. It is the first range where
                // LION appears, along with two RHINO_CANNON entries.
                enemies.add(getEnemy(EnemyEnum.BEAR_TRAP, 20, 1));
                enemies.add(getEnemy(EnemyEnum.BEAR_TRAP, 30, 1));
                enemies.add(getEnemy(EnemyEnum.LION, 20, 1));
                enemies.add(getEnemy(EnemyEnum.WARTHOG, 1, 0));
                enemies.add(getEnemy(EnemyEnum.WARTHOG, 10, 0));
                enemies.add(getEnemy(EnemyEnum.RHINO, 10, 1));
                enemies.add(getEnemy(EnemyEnum.RHINO_CANNON, 20, 10));
                enemies.add(getEnemy(EnemyEnum.RHINO_CANNON, 25, 500));
                enemies.add(getEnemy(EnemyEnum.VULTURE, 1, 0));
                enemies.add(getEnemy(EnemyEnum.VULTURE_STAFF_SLOW, 50, 1));
                enemies.add(getEnemy(EnemyEnum.VULTURE_STAFF, 10, 1));
                enemies.add(getEnemy(EnemyEnum.SNAKE_MYTHIC, 10, 10));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG_WARLOCK, 10, 10));
                break;
            case 18 :
            case 19 :
            case 20 :
            case 21 :
            case 22 :
            case 23 :
            case 24 :
            case 25 :
            case 26 :
                // Stages 18 to 26 share this roster. The first three FALLEN_KAKAPO entries have
                // identical arguments, so three equal-config copies are built.
                enemies.add(getEnemy(EnemyEnum.FALLEN_KAKAPO, 1, 0));
                enemies.add(getEnemy(EnemyEnum.FALLEN_KAKAPO, 1, 0));
                enemies.add(getEnemy(EnemyEnum.FALLEN_KAKAPO, 1, 0));
                enemies.add(getEnemy(EnemyEnum.FALLEN_KAKAPO, 10, 0));
                enemies.add(getEnemy(EnemyEnum.FALLEN_KAKAPO, 15, 0));
                enemies.add(getEnemy(EnemyEnum.FALLEN_KAKAPO, 27, 0));
                enemies.add(getEnemy(EnemyEnum.HELLPIG, 1, 20));
                enemies.add(getEnemy(EnemyEnum.FLYING_DRAGON_SKELETON, 13, 10));
                enemies.add(getEnemy(EnemyEnum.SNAKE_MYTHIC, 10, 10));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG_WARLOCK, 10, 10));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG_WARLOCK, 10, 10));
                enemies.add(getEnemy(EnemyEnum.BEAR_TRAP, 20, 1));
                enemies.add(getEnemy(EnemyEnum.BEAR_TRAP, 30, 1));
                break;
            case 27 :
            case 28 :
            case 29 :
            case 30 :
            case 31 :
            case 32 :
            case 33 :
            case 34 :
            case 35 :
                // Stages 27 to 35 share this roster. It holds the only WARTHOG_ARMORED entries and
                // the largest first argument in the file, 100, on one RHINO_CANNON.
                enemies.add(getEnemy(EnemyEnum.WARTHOG_ARMORED, 1, 0));
                enemies.add(getEnemy(EnemyEnum.WARTHOG_ARMORED, 10, 29));
                enemies.add(getEnemy(EnemyEnum.LION, 20, 1));
                enemies.add(getEnemy(EnemyEnum.WARTHOG, 1, 0));
                enemies.add(getEnemy(EnemyEnum.WARTHOG, 10, 0));
                enemies.add(getEnemy(EnemyEnum.WARTHOG, 15, 0));
                enemies.add(getEnemy(EnemyEnum.RHINO, 10, 1));
                enemies.add(getEnemy(EnemyEnum.RHINO_CANNON, 20, 7));
                enemies.add(getEnemy(EnemyEnum.RHINO_CANNON, 100, 13));
                enemies.add(getEnemy(EnemyEnum.VULTURE, 1, 0));
                enemies.add(getEnemy(EnemyEnum.VULTURE_STAFF_SLOW, 50, 1));
                enemies.add(getEnemy(EnemyEnum.VULTURE_STAFF_SLOW, 30, 500));
                enemies.add(getEnemy(EnemyEnum.VULTURE_STAFF, 10, 1));
                enemies.add(getEnemy(EnemyEnum.SNAKE_MYTHIC, 10, 10));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG_WARLOCK, 10, 10));
                enemies.add(getEnemy(EnemyEnum.BEAR_TRAP, 10, 23));
                enemies.add(getEnemy(EnemyEnum.BEAR_TRAP, 20, 1));
                enemies.add(getEnemy(EnemyEnum.BEAR_TRAP, 30, 1));
                break;
            case 36 :
            case 37 :
            case 38 :
            case 39 :
            case 40 :
            case 41 :
            case 42 :
            case 43 :
            case 44 :
                // Stages 36 to 44 share this roster. It repeats the kakapo set of 18 to 26 but
                // adds a second HELLPIG and three FLYING_DRAGON_SKELETON entries.
                enemies.add(getEnemy(EnemyEnum.FALLEN_KAKAPO, 1, 0));
                enemies.add(getEnemy(EnemyEnum.FALLEN_KAKAPO, 1, 0));
                enemies.add(getEnemy(EnemyEnum.FALLEN_KAKAPO, 1, 0));
                enemies.add(getEnemy(EnemyEnum.FALLEN_KAKAPO, 10, 0));
                enemies.add(getEnemy(EnemyEnum.FALLEN_KAKAPO, 15, 0));
                enemies.add(getEnemy(EnemyEnum.FALLEN_KAKAPO, 27, 0));
                enemies.add(getEnemy(EnemyEnum.HELLPIG, 1, 0));
                enemies.add(getEnemy(EnemyEnum.HELLPIG, 7, 0));
                enemies.add(getEnemy(EnemyEnum.FLYING_DRAGON_SKELETON, 1, 0));
                enemies.add(getEnemy(EnemyEnum.FLYING_DRAGON_SKELETON, 13, 10));
                enemies.add(getEnemy(EnemyEnum.FLYING_DRAGON_SKELETON, 27, 50));
                enemies.add(getEnemy(EnemyEnum.SNAKE_MYTHIC, 10, 10));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG_WARLOCK, 10, 10));
                enemies.add(getEnemy(EnemyEnum.HEDGEHOG_WARLOCK, 10, 10));
                enemies.add(getEnemy(EnemyEnum.BEAR_TRAP, 10, 1));
                enemies.add(getEnemy(EnemyEnum.BEAR_TRAP, 20, 1));
                enemies.add(getEnemy(EnemyEnum.BEAR_TRAP, 30, 1));
                break;
            // Leaves the list empty for stage numbers without a case. The crate step below then
            // decides whether anything is added.
            default :
                break;
        }
        // The check is on the sign, not on the roster, so a stage above 44 still receives this
        // single crate. Negative stages never get one, and stage 0 already has a crate from its
        // own roster.
        if (stage >= 0) {
            enemies.add(getEnemy(EnemyEnum.CRATE, 20, 1)); //Crates appear in every regular stage
        }
        
        //Scale every enemy's stats with distance
        for (int i=0; i<enemies.size(); i++) {
            // The negative and regular branches draw their numbers from different managers.
            // Negative stages use save data and regular stages use the bird's accumulated distance
            // for that stage. Both values are re-read on each loop iteration.
            if (stage < 0) {
                // Scaled to one hundredth and truncated. For example, a scaling distance of 12345
                // becomes 123.45 and is set as 123.
                enemies.get(i).setDistance((int) (SaveDataManager.getInstance().getScalingDistance() * 0.01f));
                // The float cast keeps the half from being lost to integer division. For example,
                // 7 unlocked stages give (3 + 3.5) / 20 = 0.325; without the cast, 7 / 2 would be
                // 3 and the result 0.3.
                enemies.get(i).setBaseStatScaling((3 + (float)SaveDataManager.getInstance().getStageUnlocked()/2) / 20f);
            }
            else {
                // Doubles the bird's accumulated distance for this stage. Unlike the negative
                // branch, there is no fractional scaling here.
                enemies.get(i).setDistance(BirdManager.getInstance().getAccumulatedDistForStage(stage) * 2); //Scale the stats based on the bird distance for the stage
                // Grows linearly with the stage number. Stage 0 gives 0.15, stage 5 gives (3 +
                // 2.5) / 20 = 0.275, and stage 44 gives (3 + 22) / 20 = 1.25.
                enemies.get(i).setBaseStatScaling((3 + (float)stage/2) / 20f);
            }
        }
        
        // The list holds the roster in insertion order, followed by the crate when the stage is
        // non-negative.
        return enemies;
        
    }
}

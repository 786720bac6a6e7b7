/*
 * Simulates the player bird during a run. Each call to update advances the bird's timers, item
 * cooldowns, dash and stomp state, and gravity-driven motion, then clamps the bird to the ground
 * line. Y grows downward, so jumps set a negative vertical velocity and the ground is the largest
 * y allowed. getAttacked, leech and heal compute amounts, pass them to the BirdManager singleton
 * that holds HP and MP, and start display timers that updateTimers clears. An optional avatar bird
 * copies jump and fly calls. After death, updateGameOver drives a separate fall that ends by
 * setting the world state.
 */
package com.talritia.GameObjects;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.talritia.GameWorld.GameWorld;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.SaveDataManager;
import com.talritia.Helpers.ScreenManager;

import java.util.Random;

public class Bird {

    /**
     * Downward acceleration per second squared, stored in the y part of acceleration; with y
     * pointing down it pulls the bird toward the ground.
     */
    public static final int GRAVITY = 2000;
    public static final int JUMP_POWER = 1200;
    public static final int PUSH_POWER = 1000;
    public static final int BIRD_WEIGHT = 1000;

    /**
     * Cap on downward speed, applied in update after gravity; upward (negative) speeds are not
     * capped here.
     */
    public static final int MAX_VELOCITY_Y = 600;
    public static final float BIRD_SLOWMO_SLOW = 0.2f;

    public static final float BIRD_CHARGE_TIME = 0.1f;
    /**
     * Seconds before dash can fire again; update counts dash_cd down and clears dashed when it
     * reaches zero.
     */
    public static final float BIRD_DASH_CD = 2.0f;
    public static final float BIRD_DASH_TIME = 0.2f;
    public static final float BIRD_KAKAPORT_TIME = 0.2f;
    public static final float DISPLAY_TIME = 1.0f;

    /**
     * Seconds each timed spell stays active after executeSpell sets its timer; the matching isX
     * check is true while that timer is above zero.
     */
    public static final float BERSERK_TIME = 7.0f;
    public static final float VAMPIRE_TIME = 7.0f;
    public static final float BLOODRUNE_TIME = 7.0f;
    public static final float RUNEHEAL_TIME = 5.0f;
    public static final float GHOSTWALK_TIME = 5.0f;
    public static final float FIREBIRD_TIME = 5.0f;
    public static final float ICEBIRD_TIME = 5.0f;

    /**
     * Fraction cut from incoming damage when the skin preference is 1; with the Runeheal skill as
     * well, getAttacked scales damage by 1 - 0.1 - 0.2 = 0.7.
     */
    public static final float FALLEN_KAKAPO_DMG_PERCENTAGE = 0.2f;
    public static final float HEAL_MODIFIER = 2.0f;
    /**
     * Seconds between MP regeneration ticks, and between Runeheal HP ticks, in updateTimers.
     */
    public static final float HP_REG_INTERVALS = 0.2f;
    public static final float MP_REG_INTERVALS = 0.2f;
    public static final float RUNEHEAL_DMG_PERCENTAGE = 0.1f;
    public static final float RUNEHEAL_HP_PERCENTAGE = 0.25f;
    public static final float WARRIOR_HEAL_INTERVALS = 0.5f;

    /**
     * fly_power is the upward speed of the single air jump in jump().
     */
    private int width, height, fly_power = 600;

    public Vector2 position;
    public Vector2 velocity;
    private Vector2 acceleration;
    private Circle boundingCircle;
    /**
     * Floor y under the bird; update clamps any larger y back to it.
     */
    private int ground;
    /**
     * ground_touched allows a full jump; dashed blocks a second dash until dash_cd runs out.
     */
    private boolean ground_touched, dashed;
    private GameWorld world;
    /**
     * While dash_time is positive, update does not move position by velocity, so the bird holds
     * its place while the scroller performs the dash.
     */
    private float dash_time, dash_cd;

    /**
     * Starting x, the point a stomp slides back to before it stops.
     */
    private float initial_pos_x;
    private boolean dead;

    private boolean paused;
    /**
     * Remaining cooldown seconds per equipment slot, plus the window during which port ignores a
     * new call.
     */
    private float cd_helmet, cd_weapon, cd_ring, kakaport_time;
    /**
     * fly marks the one air jump as used; stomp makes the bird slide left to its starting x once
     * it is on the ground.
     */
    private boolean fly, stomp, slowmo_active, visible;
    /**
     * jump and fly forward to the avatar only when it is not null; port uses it without a check,
     * so an avatar must be set before port is called.
     */
    private Bird avatar;
    private boolean sound_on;
    private Item slowmo_item;

    private Item weapon, helmet, ring;
    /**
     * warrior_heal sums HP / 100 from each equipped item that belongs to the Warrior set.
     */
    private float warrior_heal, timer_warrior_heal;

    /**
     * Last damage and heal amounts for display; updateTimers resets them to zero once their timer
     * passes DISPLAY_TIME.
     */
    protected int dmg_taken, heal_taken;
    protected boolean got_crit, got_crit_heal;
    protected Random r;
    protected int skin_num;


    public Bird(float x, float y, int width, int height, GameWorld world) {
        this.width = width;
        this.height = height;
        position = new Vector2(x, y);
        velocity = new Vector2(0, 0);
        acceleration = new Vector2(0, GRAVITY);
        boundingCircle = new Circle();
        ground = 0;
        ground_touched = true;
        dashed = false;
        this.world = world;
        dash_time = 0;
        dash_cd = 0;
        initial_pos_x = x;
        // Runs before the item getters below, so they read from the manager after this reset.
        BirdManager.getInstance().resetBird();
        dead = false;
        paused = false;
        cd_helmet = 0;
        cd_weapon = 0;
        cd_ring = 0;
        kakaport_time = 0;
        warrior_heal = 0;
        timer_warrior_heal = 0;
        fly = false;
        stomp = false;
        slowmo_active = false;
        visible = true;
        avatar = null;
        sound_on = SaveDataManager.getInstance().getSoundPref();
        weapon = BirdManager.getInstance().getWeapon();
        helmet = BirdManager.getInstance().getHelmet();
        ring = BirdManager.getInstance().getRing();
        // Must come after the three item assignments, because it reads weapon, helmet and ring.
        checkItemSets();

        r = new Random();
        skin_num = SaveDataManager.getInstance().getSkinPref();
    }

    private void checkItemSets() {
        if (weapon != null && weapon.getItemSet() == Item.ItemSet.WARRIOR && weapon.getSetCounter() >= 1) {
            warrior_heal += weapon.getHP() / 100.0f;
        }
        if (helmet != null && helmet.getItemSet() == Item.ItemSet.WARRIOR && helmet.getSetCounter() >= 1) {
            warrior_heal += helmet.getHP() / 100.0f;
        }
        if (ring != null && ring.getItemSet() == Item.ItemSet.WARRIOR && ring.getSetCounter() >= 1) {
            warrior_heal += ring.getHP() / 100.0f;
        }
    }

    public void update(float delta) {
        if (!paused) {
            // Timers advance before any movement while the game is not paused.
            updateTimers(delta);

            // Gravity is added before the cap. At delta 0.016, vy grows by 32 per frame, so from
            // rest it reaches the 600 cap after about 19 frames.
            velocity.add(acceleration.cpy().scl(delta));
            if (velocity.y > MAX_VELOCITY_Y) velocity.y = MAX_VELOCITY_Y;
            // Velocity still gains gravity during a dash, so the bird resumes with that speed when
            // the dash ends.
            if (dash_time <= 0) position.add(velocity.cpy().scl(delta));

            if (dash_time > 0) {
                dash_time -= delta;
                rotation = 0;
                if (dash_time <= 0) rotation = 0;
            }
            if (dash_cd > 0) {
                dash_cd -= delta;
                if (dash_cd <= 0) dashed = false;
            }
            // Equipped items get the same delta so their own state advances with the bird.
            if (ring != null) ring.update(delta);
            if (weapon != null) weapon.update(delta);
            if (helmet != null) helmet.update(delta);

            // Radius 64, centred 64 right of and 128 below the position, independent of width and
            // height.
            boundingCircle.set(position.x + 64, position.y + 128, 64);

            // Rising (negative y velocity) tilts the bird at 600 per second, stopping at -20.
            if (velocity.y < 0) {
                rotation -= 600 * delta;
                if (rotation < -20) rotation = -20;
            }

            // A stomp slides the bird left at a fixed speed, five times slower in slow motion (59
            // * 0.2 = 11.8). Once x passes the starting x, the bird is snapped back there and the
            // stomp ends.
            if (position.y >= ground && stomp) {
                if (slowmo_active) velocity.x = -11.8f;
                else velocity.x = -59;

                if (position.x < initial_pos_x) {
                    position.x = initial_pos_x;
                    stomp = false;
                    velocity.x = 0;
                }
            }

            // Landing clamps y, levels the rotation, and restores both the ground jump and the air
            // jump.
            if (position.y > ground) {
                position.y = ground;
                rotation = 0;
                ground_touched = true;
                fly = false;
            }
        }
    }


    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getRotation() {
        return rotation;
    }

    /**
     * Tilt set by update: 0 on the ground and during dashes, down to -20 while rising.
     */
    private float rotation;

    public Circle getBoundingCircle() {
        return boundingCircle;
    }

    public GameWorld getWorld() {
        return world;
    }

    public float getDashCd() {
        return dash_cd;
    }

    public float getCdWeapon() {
        return cd_weapon;
    }

    public float getCdHelmet() {
        return cd_helmet;
    }

    public float getCdRing() {
        return cd_ring;
    }

    public void setAvatar(Bird avatar) {
        this.avatar = avatar;
    }

    public Bird getAvatar() {
        return avatar;
    }

    public void setVisible(boolean vis) {
        visible = vis;
    }

    public boolean getVisible() {
        return visible;
    }

    /**
     * True during a stomp or once the air jump has been used.
     */
    public boolean getStomp() {
        return stomp || fly;
    }

    public boolean getThunder() {
        return stomp;
    }

    public boolean isSlowmoActive() {
        return slowmo_active;
    }

    public float getDmgTakenTimer() {
        return dmg_taken_timer;
    }

    public int getDmgTaken() {
        return dmg_taken;
    }

    public boolean gotCrit() {
        return got_crit;
    }

    public int getHealTaken() {
        return heal_taken;
    }

    public float getHealTakenTimer() {
        return heal_taken_timer;
    }

    public boolean gotCritHeal() {
        return got_crit_heal;
    }

    public void setGround(int pos_ground) {
        ground = pos_ground;
    }

    public int getGround() {
        return ground;
    }

    public boolean isAirborne() {
        // Counts as airborne only when more than 10 units above the ground.
        return position.y + 10 < ground;
    }

    public void stopSlowmo() {
        // Clearing the flag also makes update use the normal stomp speed again.
        slowmo_active = false;
        world.getScroller().restoreVelocity();
    }


    /**
     * The order of steps is crit roll, then the defence or trap rule, then the mana shield, then
     * skill and skin multipliers. Returns what decreaseHP returns.
     */
    public boolean getAttacked(Enemy e, boolean magical) {
        float dmg = e.getDmg();

        got_crit = false;
        // e.getCrit() is a percent chance: nextInt(100) gives 0 to 99, so a value of 25 hits 25 of
        // 100 outcomes. A crit doubles damage and shakes the screen.
        if(r.nextInt(100) < e.getCrit()) {
            world.getGameRenderer().shake(20,0.3f,10);
            got_crit = true;
            dmg = dmg * 2;
        }

        if(e.getEnemyType() != Enemy.EnemyType.TRAP) {
            if(hasManashield()) {
                // With a shield up, the enemy is handed the damage before defence is applied.
                e.reduceHP(dmg, true);
            }

            // The defence base rises by 200 every 9 stages: stages 0 to 7 give 200, and stage 8
            // gives (int)(9 / 9.0) = 1, so 400. Damage is scaled by the base over the base plus
            // magic or physical defence.
            int def_base = (((int)((BirdManager.getInstance().getStage() + 1) / 9.0f)) * 200) + 200;
            if(magical) dmg *= def_base / (def_base + BirdManager.getInstance().getMDef());
            else {
                dmg *= def_base / (def_base + BirdManager.getInstance().getDef());
                // A scythe spin halves physical damage only.
                if(isScythespinning()) dmg *= 0.5f;
            }
        }
        else {
            got_crit = true;
            // Traps ignore defence and the crit roll: they deal one fifth of getHP() and always
            // show as a crit.
            dmg = BirdManager.getInstance().getHP() / 5.0f;
        }

        // Magical damage is fully absorbed and refunds 15% of it as MP. Physical damage is cut to
        // a quarter and then paid from MP. If useMana fails, the shield turns off here and in the
        // manager, and the remaining damage goes through.
        if(hasManashield()) {
            if(magical) {
                BirdManager.getInstance().restoreMP(0.15f * dmg);
                dmg *= 0.0f;
            }
            else {
                dmg *= 0.25f;
            }

            if(BirdManager.getInstance().useMana(dmg)) dmg = 0;
            else {
                manashield = false;
                BirdManager.getInstance().disableManaShield();
            }
        }

        //More damage reductions
        float multiplier = 1;

        if(BirdManager.getInstance().checkBirdSkill(Item.Skill.RUNEHEAL)) {
            multiplier -= RUNEHEAL_DMG_PERCENTAGE;
        }
        if(skin_num == 1) {
            multiplier -= FALLEN_KAKAPO_DMG_PERCENTAGE;
        }
        dmg *= multiplier;

        // The displayed value is truncated to an int; decreaseHP receives the float amount.
        dmg_taken = (int) dmg;
        start_dmg_taken_timer = true;
        return BirdManager.getInstance().decreaseHP(dmg);
    }

    /**
     * Heals a fraction of the damage e has taken: Vampire adds 0.2, an active Bloodrune 0.25 and
     * the Bloodrune skill 0.05, so all three give 0.5. With none of them the heal is 0.
     */
    public void leech(Enemy e) {
        float heal_mult = 0;
        if (isVampire()) heal_mult += 0.2f;
        if (isBloodrune()) heal_mult += 0.25f;
        if (BirdManager.getInstance().checkBirdSkill(Item.Skill.BLOODRUNE)) heal_mult += 0.05f;

        got_crit_heal = false;

        float dmg = e.getDmgTaken();
        heal_taken = BirdManager.getInstance().heal(dmg * heal_mult);
        start_heal_taken_timer = true;
    }

    /**
     * A spell heal of twice magic attack, multiplied by crit damage when the bird's crit roll
     * hits. For example, MAtk 50 gives 100, and a crit with CritDmg 1.5 gives 150.
     */
    private void heal() {
        got_crit_heal = false;
        heal_taken = (int) (BirdManager.getInstance().getMAtk() * HEAL_MODIFIER);
        if(r.nextInt(100) < BirdManager.getInstance().getCrit()) {
            heal_taken = (int)(heal_taken * BirdManager.getInstance().getCritDmg());
            got_crit_heal = true;
        }

        // heal_taken keeps the amount the manager returns, not the requested amount.
        heal_taken = BirdManager.getInstance().heal(heal_taken);
        start_heal_taken_timer = true;
    }

    /**
     * A fixed heal of p truncated to an int, with no crit roll.
     */
    public void heal(float p) {
        heal_taken = (int) p;
        heal_taken = BirdManager.getInstance().heal(heal_taken);
        start_heal_taken_timer = true;
    }

    //region CHARGE/DASH

    public void dash() {
        // Allows one dash per cooldown: dashed stays true until update counts dash_cd down to
        // zero.
        if(!dashed) {
            world.getScroller().dash(BIRD_DASH_TIME);
            dash_time = BIRD_DASH_TIME;
            dash_cd = BIRD_DASH_CD;
            dashed = true;

            if(sound_on) AssetLoader.dash_sound.play();
        }
    }

    /**
     * Same as dash but skips the cooldown and the dashed check, so it works on every call.
     */
    public void charge() {
        world.getScroller().dash(BIRD_DASH_TIME);
        dash_time = BIRD_DASH_TIME;

        if(sound_on) AssetLoader.dash_sound.play();
    }

    public void port(Item item) {
        // Ignored while a previous teleport is still inside BIRD_KAKAPORT_TIME.
        if(kakaport_time > 0) return;

        avatar.setVisible(true);

        // Only the slot matching the item's type goes on cooldown.
        if(item.getType() == Item.ItemType.WEAPON) cd_weapon = Item.KAKAPORT_CD;
        if(item.getType() == Item.ItemType.HELMET) cd_helmet = Item.KAKAPORT_CD;
        if(item.getType() == Item.ItemType.RING) cd_ring = Item.KAKAPORT_CD;

        kakaport_time = BIRD_KAKAPORT_TIME;
    }
    //endregion

    //region MOVE

    public void jump() {
        // From the ground, jumps at JUMP_POWER and copies the jump to the avatar. In the air, uses
        // the single air jump at fly_power, which the avatar does not copy. Further presses do
        // nothing until landing.
        if(ground_touched) {
            velocity.y = -JUMP_POWER;
            ground_touched = false;
            if(sound_on) AssetLoader.jump_sound.play();
            if(avatar != null) avatar.jump();
        }
        else if(!fly) {
            fly = true;
            velocity.y = -fly_power;

            if(sound_on) AssetLoader.jump_sound.play();
        }
    }

    protected boolean prepare_jump;
    protected float jump_timer;

    public void jumpDown() {
        // Starts a 0.5 second timer that updateTimers counts down; jumpUp turns the time held into
        // jump strength.
        if(ground_touched) { // start jump timer
            jump_timer = 0.5f;
            prepare_jump = true;
        }
        // In the air with the air jump unused, fires a 600 air jump at once and cancels any
        // pending charge.
        if(!ground_touched && !fly) {
            fly = true;

            jump_timer = 0;
            prepare_jump = false;
            velocity.y = -600;
            if(sound_on) AssetLoader.jump_sound.play();
        }
    }

    public void jumpUp() {
        if(ground_touched && prepare_jump) {  // jump up
            prepare_jump = false;
            // A longer hold gives a stronger jump. With t seconds left, speed is -600 - 1200 *
            // (0.5 - t): an instant release (t = 0.5) gives -600, and a hold of 0.5 seconds or
            // more gives -1200, which the next line caps at -JUMP_POWER.
            velocity.y = -600 - (1200 * (0.5f - jump_timer));
            velocity.y = velocity.y < -JUMP_POWER ? -JUMP_POWER : velocity.y;
            ground_touched = false;
            if(sound_on) AssetLoader.jump_sound.play();
        }
    }

    /**
     * True once the air jump is used while off the ground.
     */
    public boolean isExhausted() {
        return !ground_touched && fly;
    }

    public boolean isFlyPossible() {
        return !ground_touched && !fly;
    }

    /**
     * Counts as leaving the ground, so only the air jump remains.
     */
    public void pushIntoAir() {
        velocity.y = -PUSH_POWER;
        ground_touched = false;
    }


    /**
     * For each slot whose cooldown is over, gives a slow rise (-200) with forward drift 59, puts
     * that slot on an 8 second cooldown and uses the air jump. The call goes to the avatar even
     * when nothing fired.
     */
    public void fly(Item i) {
        if(i.getType() == Item.ItemType.WEAPON && cd_weapon <= 0) {
            velocity.y = -200;
            velocity.x = 59;
            cd_weapon = 8;
            fly = true;
        }

        if(i.getType() == Item.ItemType.HELMET && cd_helmet <= 0) {
            velocity.y = -200;
            velocity.x = 59;
            cd_helmet = 8;
            fly = true;
        }
        if(i.getType() == Item.ItemType.RING && cd_ring <= 0) {
            velocity.y = -200;
            velocity.x = 59;
            cd_ring = 8;
            fly = true;
        }

        if(avatar != null) avatar.fly(i);
    }
    //endregion

    //region SPELL

    protected float berserk_time, vampire_time, ghostwalk_time, bloodrune_time, runeheal_time;
    /**
     * Remaining seconds per timed spell, counted down in updateTimers.
     */
    protected float firebird_time, icebird_time;
    /**
     * Held spells stay on from executeSpell until executeSpellUp.
     */
    protected boolean scythespin, manashield;
    protected float scythespin_timer, manashield_timer;
    /**
     * Time gathered toward the next Runeheal and MP regeneration tick.
     */
    protected float hp_reg_time, mp_reg_time;
    /**
     * Time spent in the game-over fall; zero means the fall has not started.
     */
    protected float game_over_timer;

    /**
     * Display timers for the last damage and heal numbers.
     */
    protected boolean start_dmg_taken_timer, start_heal_taken_timer;
    protected float dmg_taken_timer, heal_taken_timer;

    /**
     * A recast of a timed spell resets it to its full duration; durations do not add up.
     */
    public void executeSpell(Item item) {
        switch (item.getSkill()) {
            case BERSERK:
                berserk_time = BERSERK_TIME;
                break;
            case VAMPIRE:
                vampire_time = VAMPIRE_TIME;
                break;
            case BLOODRUNE:
                bloodrune_time = BLOODRUNE_TIME;
                break;
            case RUNEHEAL:
                runeheal_time = RUNEHEAL_TIME;
                break;
            case GHOSTWALK:
                ghostwalk_time = GHOSTWALK_TIME;
                break;
            case FIREBIRD:
                firebird_time = FIREBIRD_TIME;
                break;
            case ICEBIRD:
                icebird_time = ICEBIRD_TIME;
                break;
            case SCYTHESPIN:
                scythespin = true;
                break;
            case MANASHIELD:
                // The 1.3 second timer restarts only when the shield was off, so recasting a
                // running shield keeps its timer.
                if(!manashield) manashield_timer = 1.3f;
                manashield = true;
                break;
            case HEAL:
                heal();
                break;
        }
    }

    /**
     * Only the held spells react to release, by switching off.
     */
    public void executeSpellUp(Item item) {
        switch (item.getSkill()) {
            case BERSERK:
                break;
            case VAMPIRE:
                break;
            case BLOODRUNE:
                break;
            case RUNEHEAL:
                break;
            case GHOSTWALK:
                break;
            case FIREBIRD:
                break;
            case ICEBIRD:
                break;
            case SCYTHESPIN:
                scythespin = false;
                break;
            case MANASHIELD:
                manashield = false;
                break;
        }
    }

    public boolean isBerserk() {
        return berserk_time > 0;
    }

    public boolean isVampire() {
        return vampire_time > 0;
    }

    public boolean isBloodrune() {
        return bloodrune_time > 0;
    }

    public boolean isRuneheal() {
        return runeheal_time > 0;
    }

    public boolean isGhost() {
        return ghostwalk_time > 0;
    }

    public boolean isFirebird() {
        return firebird_time > 0;
    }

    public boolean isIcebird() {
        return icebird_time > 0;
    }

    public boolean isScythespinning() {
        return scythespin;
    }

    public boolean hasManashield() {
        return manashield;
    }

    public float getManashieldTimer() {
        // Seconds elapsed since the shield went up, from 0 to 1.3, or -1 once the timer has run
        // out. For example, 1.0 remaining gives 0.3.
        return manashield_timer > 0 ? 1.3f - manashield_timer : -1;
    }

    public float getScythespinTimer() {
        return scythespin_timer;
    }

    //endregion

    public int getWeight() {
        return BIRD_WEIGHT;
    }

    private void updateTimers(float delta) {

        // These two timers may end a frame slightly below zero before being set to 0; the checks
        // elsewhere use > 0, so that still reads as expired.
        if(manashield_timer > 0) manashield_timer -= delta;
        else manashield_timer = 0;

        if(jump_timer > 0) jump_timer -= delta;
        else jump_timer = 0;

        if(start_dmg_taken_timer) {
            dmg_taken_timer += delta;
            if(dmg_taken_timer > DISPLAY_TIME) {
                start_dmg_taken_timer = false;
                dmg_taken_timer = 0;
                dmg_taken = 0;
            }
        }
        if(start_heal_taken_timer) {
            heal_taken_timer += delta;
            if(heal_taken_timer > DISPLAY_TIME) {
                start_heal_taken_timer = false;
                heal_taken_timer = 0;
                heal_taken = 0;
            }
        }
        // MP regenerates once each time more than 0.2 seconds have built up; the leftover time is
        // dropped by resetting to 0.
        mp_reg_time += delta;
        if(mp_reg_time > MP_REG_INTERVALS) {
            BirdManager.getInstance().regMP();
            mp_reg_time = 0;
        }
        if(runeheal_time > 0) {
            runeheal_time -= delta;

            hp_reg_time += delta;
            if(hp_reg_time > HP_REG_INTERVALS) {
                // Heals 5% of getHP() per second in 0.2 second steps, so 0.05 * 0.2 = 1% per tick,
                // for example 10 per tick at 1000.
                float heal_amount = BirdManager.getInstance().getHP() * 0.05f * HP_REG_INTERVALS;
                BirdManager.getInstance().heal(heal_amount);
                hp_reg_time = 0;
            }
        }
        if(vampire_time > 0) vampire_time -= delta;
        if(berserk_time > 0) berserk_time -= delta;
        if(ghostwalk_time > 0) ghostwalk_time -= delta;
        if(firebird_time > 0) firebird_time -= delta;
        if(icebird_time > 0) icebird_time -= delta;
        if(bloodrune_time > 0) bloodrune_time -= delta;
        if(cd_weapon > 0) cd_weapon -= delta;
        if(cd_helmet > 0) cd_helmet -= delta;
        if(cd_ring > 0) cd_ring -= delta;
        if(kakaport_time > 0) kakaport_time -= delta;
        // Counts how long the spin is held and resets as soon as it ends.
        if(scythespin) scythespin_timer += delta;
        else scythespin_timer = 0;
    }

    public void updateGameOver(float delta) {
        // The first call, while the timer is still 0, throws the bird up at 600; after that it
        // falls with no speed cap and no ground.
        if (!(game_over_timer > 0)) velocity.y = -600;
        game_over_timer += delta;

        velocity.add(acceleration.cpy().scl(delta));
        position.add(velocity.cpy().scl(delta));

        // Once the bird drops below the bottom of the game area, the world state is set to
        // RUNNING.
        if (position.y > ScreenManager.getInstance().getGameHeight()) {
            world.setGameState(GameWorld.GameState.RUNNING);
        }
    }

    public float getJumpTimer() {
        return jump_timer;
    }

    public boolean isPreparingJump() {
        return prepare_jump;
    }
}

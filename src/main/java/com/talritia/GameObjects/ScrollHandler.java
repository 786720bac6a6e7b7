/*
 * Runs one stage of a side-scroller. Each update first sets the bird's ground and checks
 * bird–enemy and bird–terrain hits, then scrolls backgrounds, decorations, enemies, projectiles
 * and effects and counts down skill timers. Terrain is a ring of block columns. A column that
 * leaves the left edge is rebuilt from its predecessor and moved to that predecessor's tail, which
 * also advances distance, may respawn an enemy or decoration, and tests for stage clear. Columns,
 * backgrounds, decorations, enemies, projectiles and effects each keep a base scroll speed, which
 * dashes raise and restoreVelocity resets. Combat scales damage by the killing spree, gathers loot
 * and kills, and reports totals to BirdManager.
 */
package com.talritia.GameObjects;

import com.badlogic.gdx.Gdx;
import com.talritia.GameObjects.Enemy.EnemyType;
import com.talritia.GameObjects.Item.ItemType;
import com.talritia.GameObjects.Projectile.ProjectileType;
import com.talritia.GameWorld.GameWorld;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.ItemGenerator;
import com.talritia.Helpers.SaveDataManager;
import com.talritia.Helpers.ScreenManager;

import java.util.Random;
import java.util.Vector;

/**
 * Holds all per-run state. The getters return the field references themselves, so a caller drawing
 * them sees every change made here.
 */
public class ScrollHandler {

	/**
	 * Two background tiles of the stage image placed end to end; updateBG moves whichever scrolls
	 * off the left onto the other's tail.
	 */
	private Scrollable bg_back, bg_front;
	/**
	 * The grass strips are built in initBG and only touched here by stop and resume; the getters
	 * expose them.
	 */
	private Grass frontGrass, backGrass;
	/**
	 * Taken from the GameWorld in the constructor; every ground and collision check uses this
	 * reference.
	 */
	private Bird bird;
	
	/**
	 * The caller's vector, kept by reference, so an enemy added by addTutorialEnemy appears in the
	 * caller's list too.
	 */
	private Vector<Enemy> enemies;
	/**
	 * Ring of terrain columns: each column's predecessor is the previous index, and index 0 wraps
	 * to the last.
	 */
	private Vector<BlockCol> blockCols;
	/**
	 * block_height is the top index (0 to MAX_HEIGHT) of the terrain being generated now.
	 * cliff_count counts columns since the last step and gates the next one. last_cliff_height is
	 * the height before the latest step.
	 */
	private int num_block_cols, block_height, cliff_count, last_cliff_height, min_platform_length;
	/**
	 * step_chance is the probability that a recycled column keeps the current height; 0.8 leaves a
	 * 20% chance per column of starting a step once the platform is long enough.
	 */
	private float ground, gameWidth, gameHeight, beam_timer, step_chance;
	private Random random = new Random();

	/**
	 * distance counts recycled columns, so stats and stage checks halve it; gold and diamonds are
	 * gathered during the run.
	 */
	private int distance, gold, diamonds, enemies_completed, enemies_defeated, enemies_total, killing_spree, total_kills;
	/**
	 * killing_spree feeds the damage bonus and can be set from outside. killing_spree_counter only
	 * grows by kills and drives killing_spree_max.
	 */
	private int scroll_speed, killing_spree_counter, killing_spree_max, enemies_seen, enemies_passed_alive;
	/**
	 * step_up and step_down mark that the previous column began a step; the next recycled column
	 * finishes it. stage_clear makes the clear reward run once.
	 */
	private boolean dashing, hit_up, step_up, step_down, clear_flag, laser_start, stage_clear;
	private float dash_time, dash_animation_timer, hit_animation_timer; 
	/**
	 * Countdown timers in seconds; updateTimers lowers them each frame and clamps them at zero.
	 */
	private float earthquake_timer, eclipse_timer, killing_spree_timer, killing_spree_time_limit, inferno_timer, laser_start_timer;

	/**
	 * Bonus items queued by calculateStageStats; on stage clear each one is added to the loot.
	 */
	private Vector<Item> reward_items;	
	private Vector<Projectile> projectiles, projectiles_enemy;
	private Vector<SpellVampEffect> spell_effects;
	private Vector<SpellExplosionEffect> spell_explosion_effects;
	
	private GameWorld world;
	
	/**
	 * small and big objects form a fixed pool. all_objects holds both, so recycling and speed
	 * changes treat them alike.
	 */
	private Vector<DecoObject> small_objects, big_objects, all_objects;
	
	/**
	 * Column width and block size in pixels, and the unit for every height computed from block
	 * counts.
	 */
	public static final int BLOCK_WIDTH = 64;
	/**
	 * Negative speeds move objects to the left, in pixels per second.
	 */
	public static final int SCROLL_SPEED = -200;
	/**
	 * Added on top of each object's base scroll speed while a dash runs.
	 */
	public static final int DASH_SPEED = -1500;
	/**
	 * Highest index a column's top may reach; columns hold five entries, indices 0 to 4.
	 */
	public static final int MAX_HEIGHT = 4;

	/**
	 * Sets per-stage difficulty from BirdManager before building anything. initBG, initBlocks and
	 * initObjects all read scroll_speed, and initObjects also reads the block_height that
	 * initBlocks sets, so that order must stay.
	 */
	public ScrollHandler(float ground, Vector<Enemy> enemies, GameWorld world, int random_distance) {
		this.ground = ground;
		gameWidth = ScreenManager.getInstance().getGameWidth();
		gameHeight = ScreenManager.getInstance().getGameHeight();
		projectiles = new Vector<Projectile>();
		projectiles_enemy = new Vector<Projectile>();
		spell_effects = new Vector<SpellVampEffect>();
		spell_explosion_effects = new Vector<SpellExplosionEffect>();
		reward_items = new Vector<Item>();

		// Stage -3 never steps, because step_chance 1.0 makes every roll fall below it.
		step_chance = 0.8f;			
		if(BirdManager.getInstance().getStage() == -3) {
			step_chance = 1.0f;
		}
		// Minimum platforms shorten as stages rise: stage 8 gives 5 - 1 = 4, stage 17 gives 3,
		// stage 44 gives 0. Later stages would go negative, hence the clamp. Stage -3 casts -2/9
		// to 0 and keeps 5.
		min_platform_length = 5 - (int)((BirdManager.getInstance().getStage() + 1) / 9f);
		if(min_platform_length < 0) {
			min_platform_length = 0;
		}

		bird = world.getBird();
		
		scroll_speed = SCROLL_SPEED;

		// The CHARGE skill doubles the base speed, from -200 to -400.
		if(BirdManager.getInstance().checkBirdSkill(Item.Skill.CHARGE)) {
			scroll_speed += SCROLL_SPEED;
		}

		// Stage -4 has no minimum platform, more frequent steps and 100 px/s of extra speed. It
		// speeds up further as columns recycle in updateBlockCols.
		if(BirdManager.getInstance().getStage() == -4) {
			min_platform_length = 0;
			step_chance = 0.6f;
			scroll_speed += -100;
		}

		// Both animation timers start at 1, past the 0 that a dash or a hit resets them to.
		dash_animation_timer = 1;
		hit_animation_timer = 1;
		
		initBG();
		initBlocks();
		initObjects();

		// None of the init methods read enemies or world, so these can be assigned after them.
		this.enemies = enemies;
		this.world = world;
		
		enemies_completed = 0;
		enemies_defeated = 0;
		enemies_total = 0;
		enemies_passed_alive = 0;
		dash_time = 0;
		killing_spree_time_limit = 2;
		// Skin preference 2 doubles the window for keeping a killing spree alive, from 2 to 4
		// seconds.
		if (SaveDataManager.getInstance().getSkinPref() == 2) {
		    killing_spree_time_limit *= 2;
		}
	}
	
	/**
	 * Picks the background image size for the stage type and a random vertical crop, then places
	 * two tiles and two grass strips end to end.
	 */
	private void initBG() {
		
		int bg_width = 0, bg_height = 0;
		
		switch(BirdManager.getInstance().getStageType()) {
		case DESERT:
			bg_height = 960;
			bg_width = 1280;
			break;
		case GRAVEYARD:
			bg_height = 1143;
			bg_width = 2000;
			break;
		case GRASSLAND:
		default:
			bg_height = 750;
			bg_width = 1000;
		}
		
		int bg_adjust = 0;
		// Random vertical offset into the taller image: a 750 px grassland image on a 480 px
		// screen shifts up by 0 to 269 px. Random.nextInt needs a positive bound, so an image no
		// taller than the screen keeps offset 0.
		if(bg_height - (int)gameHeight > 0) {
			bg_adjust = random.nextInt(bg_height - (int)gameHeight);
		}
		
		// Backgrounds move at a quarter of scroll_speed, so -200 gives -50 px/s and they lag
		// behind the terrain.
		bg_front = new Scrollable(0, 0 - bg_adjust,
				bg_width, bg_height, scroll_speed/4);
		bg_back = new Scrollable((int) bg_front.getTailX(), 0 - bg_adjust,
				bg_width, bg_height, scroll_speed/4);

		// The grass strips lie on the ground line, end to end, at the scroll speed.
		frontGrass = new Grass(0, ground, (int) gameWidth, 11, scroll_speed);
		backGrass = new Grass(frontGrass.getTailX(), ground, (int) gameWidth, 11, scroll_speed);
	}
	
	/**
	 * Builds the decoration pool for the stage type and enables one big and one small object in
	 * each half of the screen. The rest stay disabled until updateDecoPos places them.
	 */
	private void initObjects() {
		
		big_objects = new Vector<DecoObject>();
		small_objects = new Vector<DecoObject>();
		
		switch(BirdManager.getInstance().getStageType()) {	
		case DESERT:
			// Every decoration starts on top of the starting terrain: with block_height 1 that is
			// gameHeight - 128.
			big_objects.add(new DecoObject(0, gameHeight - (block_height + 1) * BLOCK_WIDTH,
					AssetLoader.desert_tree.getRegionWidth(), 1, scroll_speed, AssetLoader.desert_tree));
			big_objects.add(new DecoObject(0, gameHeight - (block_height + 1) * BLOCK_WIDTH,
					AssetLoader.desert_tree.getRegionWidth(), 1, scroll_speed, AssetLoader.desert_tree));
			small_objects.add(new DecoObject(0, gameHeight - (block_height + 1) * BLOCK_WIDTH,
					AssetLoader.desert_bush_1.getRegionWidth(), 1, scroll_speed, AssetLoader.desert_bush_1));
			small_objects.add(new DecoObject(0, gameHeight - (block_height + 1) * BLOCK_WIDTH,
					AssetLoader.desert_bush_2.getRegionWidth(), 1, scroll_speed, AssetLoader.desert_bush_2));
			small_objects.add(new DecoObject(0, gameHeight - (block_height + 1) * BLOCK_WIDTH,
					AssetLoader.desert_skeleton.getRegionWidth(), 1, scroll_speed, AssetLoader.desert_skeleton));
			small_objects.add(new DecoObject(0, gameHeight - (block_height + 1) * BLOCK_WIDTH,
					AssetLoader.desert_grass_1.getRegionWidth(), 1, scroll_speed, AssetLoader.desert_grass_1));
			small_objects.add(new DecoObject(0, gameHeight - (block_height + 1) * BLOCK_WIDTH,
					AssetLoader.desert_grass_2.getRegionWidth(), 1, scroll_speed, AssetLoader.desert_grass_2));
			small_objects.add(new DecoObject(0, gameHeight - (block_height + 1) * BLOCK_WIDTH,
					AssetLoader.desert_cactus_3.getRegionWidth(), 1, scroll_speed, AssetLoader.desert_cactus_3));
	
			// The first object goes at a random x below half the screen minus half its width.
			// nextInt needs that bound to be positive, so the half screen must be wider than half
			// the texture.
			big_objects.get(0).setX(random.nextInt((int)(gameWidth / 2 - big_objects.get(0).getModel().getRegionWidth() / 2)));
			big_objects.get(0).setEnabled(true);
			
			// The second object is shifted by half the screen width so it lands in the right half.
			big_objects.get(1).setX(random.nextInt((int)(gameWidth / 2 - big_objects.get(1).getModel().getRegionWidth() / 2)) 
					+ (int)(gameWidth / 2));
			big_objects.get(1).setEnabled(true);
			
			small_objects.get(0).setX(random.nextInt((int)(gameWidth / 2 - small_objects.get(0).getModel().getRegionWidth() / 2)));
			small_objects.get(0).setEnabled(true);
			
			small_objects.get(2).setX(random.nextInt((int)(gameWidth / 2 - small_objects.get(2).getModel().getRegionWidth() / 2)) 
					+ (int)(gameWidth / 2));
			small_objects.get(2).setEnabled(true);
			
			break;
		case GRAVEYARD: 
			big_objects.add(new DecoObject(0, gameHeight - (block_height + 1) * BLOCK_WIDTH,
					AssetLoader.gy_tree.getRegionWidth(), 1, scroll_speed, AssetLoader.gy_tree));
			big_objects.add(new DecoObject(0, gameHeight - (block_height + 1) * BLOCK_WIDTH,
					AssetLoader.gy_tree.getRegionWidth(), 1, scroll_speed, AssetLoader.gy_tree));
			small_objects.add(new DecoObject(0, gameHeight - (block_height + 1) * BLOCK_WIDTH,
					AssetLoader.gy_bush_1.getRegionWidth(), 1, scroll_speed, AssetLoader.gy_bush_1));
			small_objects.add(new DecoObject(0, gameHeight - (block_height + 1) * BLOCK_WIDTH,
					AssetLoader.gy_bush_2.getRegionWidth(), 1, scroll_speed, AssetLoader.gy_bush_2));
			small_objects.add(new DecoObject(0, gameHeight - (block_height + 1) * BLOCK_WIDTH,
					AssetLoader.gy_skeleton.getRegionWidth(), 1, scroll_speed, AssetLoader.gy_skeleton));
			small_objects.add(new DecoObject(0, gameHeight - (block_height + 1) * BLOCK_WIDTH,
					AssetLoader.gy_bush_3.getRegionWidth(), 1, scroll_speed, AssetLoader.gy_bush_3));
			small_objects.add(new DecoObject(0, gameHeight - (block_height + 1) * BLOCK_WIDTH,
					AssetLoader.gy_tombstone_1.getRegionWidth(), 1, scroll_speed, AssetLoader.gy_tombstone_1));
			small_objects.add(new DecoObject(0, gameHeight - (block_height + 1) * BLOCK_WIDTH,
					AssetLoader.gy_tombstone_2.getRegionWidth(), 1, scroll_speed, AssetLoader.gy_tombstone_2));
	
			big_objects.get(0).setX(random.nextInt((int)(gameWidth / 2 - big_objects.get(0).getModel().getRegionWidth() / 2)));
			big_objects.get(0).setEnabled(true);
			
			big_objects.get(1).setX(random.nextInt((int)(gameWidth / 2 - big_objects.get(1).getModel().getRegionWidth() / 2)) 
					+ (int)(gameWidth / 2));
			big_objects.get(1).setEnabled(true);
			
			small_objects.get(0).setX(random.nextInt((int)(gameWidth / 2 - small_objects.get(0).getModel().getRegionWidth() / 2)));
			small_objects.get(0).setEnabled(true);
			
			small_objects.get(2).setX(random.nextInt((int)(gameWidth / 2 - small_objects.get(2).getModel().getRegionWidth() / 2)) 
					+ (int)(gameWidth / 2));
			small_objects.get(2).setEnabled(true);
			
			break;
		
		case GRASSLAND:
		default:
			big_objects.add(new DecoObject(0, gameHeight - (block_height + 1) * BLOCK_WIDTH,
					AssetLoader.tree_1.getRegionWidth(), 1, scroll_speed, AssetLoader.tree_1));
			big_objects.add(new DecoObject(0, gameHeight - (block_height + 1) * BLOCK_WIDTH,
					AssetLoader.tree_1.getRegionWidth(), 1, scroll_speed, AssetLoader.tree_1));
			big_objects.add(new DecoObject(0, gameHeight - (block_height + 1) * BLOCK_WIDTH,
					AssetLoader.tree_2.getRegionWidth(), 1, scroll_speed, AssetLoader.tree_2));
			big_objects.add(new DecoObject(0, gameHeight - (block_height + 1) * BLOCK_WIDTH,
					AssetLoader.tree_2.getRegionWidth(), 1, scroll_speed, AssetLoader.tree_2));
			small_objects.add(new DecoObject(0, gameHeight - (block_height + 1) * BLOCK_WIDTH,
					AssetLoader.bush_1.getRegionWidth(), 1, scroll_speed, AssetLoader.bush_1));
			small_objects.add(new DecoObject(0, gameHeight - (block_height + 1) * BLOCK_WIDTH,
					AssetLoader.bush_1.getRegionWidth(), 1, scroll_speed, AssetLoader.bush_1));
			small_objects.add(new DecoObject(0, gameHeight - (block_height + 1) * BLOCK_WIDTH,
					AssetLoader.bush_2.getRegionWidth(), 1, scroll_speed, AssetLoader.bush_2));
			small_objects.add(new DecoObject(0, gameHeight - (block_height + 1) * BLOCK_WIDTH,
					AssetLoader.bush_2.getRegionWidth(), 1, scroll_speed, AssetLoader.bush_2));
	
			big_objects.get(0).setX(random.nextInt((int)(gameWidth / 2 - big_objects.get(0).getModel().getRegionWidth() / 2)));
			big_objects.get(0).setEnabled(true);
			
			// Grassland lists each tree twice, so indices 0 and 2 enable one of each tree kind.
			big_objects.get(2).setX(random.nextInt((int)(gameWidth / 2 - big_objects.get(2).getModel().getRegionWidth() / 2)) 
					+ (int)(gameWidth / 2));
			big_objects.get(2).setEnabled(true);
			
			small_objects.get(0).setX(random.nextInt((int)(gameWidth / 2 - small_objects.get(0).getModel().getRegionWidth() / 2)));
			small_objects.get(0).setEnabled(true);
			
			small_objects.get(2).setX(random.nextInt((int)(gameWidth / 2 - small_objects.get(2).getModel().getRegionWidth() / 2)) 
					+ (int)(gameWidth / 2));
			small_objects.get(2).setEnabled(true);
			break;
		}
		
		// Big objects come first, so an index below big_objects.size() in all_objects is a big
		// one.
		all_objects = new Vector<DecoObject>();
		all_objects.addAll(big_objects);
		all_objects.addAll(small_objects);
	}
	
	/**
	 * Creates the column ring on the bottom row, every column at height 1.
	 */
	private void initBlocks() {
		block_height = 1;
		blockCols = new Vector<BlockCol>();
		
		int i, count = 0;

		// Enough columns to cover the screen plus ten beyond the right edge: an 800 px screen
		// gives 12 + 10 = 22 after the first, 23 in total.
		num_block_cols = (int)(gameWidth / BLOCK_WIDTH) + 10;
		
		blockCols.add(new BlockCol(0, (int)(gameHeight - BLOCK_WIDTH), BLOCK_WIDTH, BLOCK_WIDTH,
				scroll_speed));
		// Five entries per column; the entry with value 1 sits at index block_height, here 1.
		blockCols.lastElement().setBlocks(4, 1, -1, -1, -1);

		for(i = 0; i < num_block_cols; i++) {
			// Each column starts at its predecessor's tail, so the row has no gaps.
			blockCols.add(new BlockCol((int) blockCols.get(i).getTailX(), 
					(int)(gameHeight - BLOCK_WIDTH), BLOCK_WIDTH, BLOCK_WIDTH,
					scroll_speed));
			blockCols.lastElement().setBlocks(4, 1, -1, -1, -1);
			// Starting cliff counts rise 0, 1, 2 and so on from left to right, so respawn and
			// decoration checks treat the starting ground as one long platform.
			blockCols.lastElement().setCliffCount(count);
			count++;
		}
	}
	
	/**
	 * The bird's ground is set before any collision test, so the bird stands on or falls to the
	 * column under it this frame.
	 */
	public void update(float delta) {
		
		updateBird(delta);
		
		// With ||, a death reported by attackEnemy skips updateBlockCols, so the terrain neither
		// moves nor recycles in that frame.
		if(attackEnemy(bird) || updateBlockCols(delta)) {
			gameOver();
		} 
		
		updateBG(delta);
	
		updateDeco(delta);
		
		for(int i = 0; i < enemies.size(); i++) {
			updateEnemy(enemies.get(i), delta);
		}
		
		updateProjectiles(delta);
		
		updateProjectilesEnemy(delta);
		
		updateSpellEffects(delta);
		
		updateTimers(delta);		
		
		// A dash adds DASH_SPEED only on its first frame, guarded by dashing, so velocities never
		// stack; calling dash mid-dash only extends dash_time. When the time runs out,
		// restoreVelocity returns objects to their base speed.
		if(dash_time > 0) {
			dash_time -= delta;
			if(!dashing) {
				dash_animation_timer = 0;
				increaseVelocity(DASH_SPEED);
			}
			dashing = true;
			if(dash_time <= 0) {
				restoreVelocity();
				dashing = false;
			}
		}
	}
	
	/**
	 * Stats are saved before the world is signalled.
	 */
	private void gameOver() {
		if(SaveDataManager.getInstance().getSoundPref()) {
			AssetLoader.dead.play();
		}
		calculateStageStats();
		world.signalGameOver();
	}

	/**
	 * Checked after each recycled column; negative stage numbers never clear here.
	 */
	private void stageClear() {
		int stage = BirdManager.getInstance().getStage();
		if(stage >= 0) {
			int stage_distance = BirdManager.getInstance().getDistanceForStage(stage);
			// Looks ahead by the column count: once the column now built at the far right lies
			// past the stage end, terrain goes flat and enemies stop respawning. With stage
			// distance 100 and 22 extra columns this begins at distance 182, and the clear below
			// needs 202.
			if(((distance + num_block_cols) / 2 - 1) > stage_distance) {
				step_chance = 1.0f;
				for(Enemy enemy : enemies) {
					enemy.setCompleted(true);
				}
				// stage_clear stops a second clear. calculateStageStats runs first because it
				// queues the clear bonus in reward_items, which the loop then adds to the loot.
				if((distance / 2) > stage_distance && !stage_clear) {
					stage_clear = true;
					calculateStageStats();
					for(Item reward : reward_items) {
						gold += BirdManager.getInstance().addItemToLoot(reward);
					}
										
					world.signalStageClear();
				}
			} 
		}
	}
	
	/**
	 * Reports the run to BirdManager and queues bonus items; called on both game over and stage
	 * clear.
	 */
	private void calculateStageStats() {
		int dmg = 0;
		float dmg_perc = 0;
		// Stage -3 records the damage dealt to the first enemy: HP 1000 with 250 left gives 750
		// and 0.75.
		if(BirdManager.getInstance().getStage() == -3) {
			dmg = (int)(enemies.get(0).getHP() - enemies.get(0).getCurrHP());
			dmg_perc = (enemies.get(0).getHP() - enemies.get(0).getCurrHP()) / enemies.get(0).getHP();
		}		
		
		int largest_hit = 0;
		for(Enemy enemy : enemies) {
			if(enemy.getLargestHit() > largest_hit) {
				largest_hit = enemy.getLargestHit();
			}
		}
		// Distance is halved as in stageClear, so 202 recycled columns report 101.
		BirdManager.getInstance().saveStageStats(distance / 2, gold, diamonds, 
				getTotalKills(), enemies_passed_alive, largest_hit, 
				killing_spree_max, dmg, dmg_perc);
		int totalEnemies = getTotalKills() + enemies_passed_alive;	   
		
		int stage = BirdManager.getInstance().getStage();		
		// Item scaling grows with accumulated and current distance: accumulated 50 and distance
		// 100 give (200 / 20 + 3) * 1.5 = 19.5, cast to 19.
		int scaling = (int) (((BirdManager.getInstance().getAccumulatedDistForStage(stage) * 2 + distance) / 20 + 3) * 1.5f);
		// Multiplying by 1f avoids integer division. 20 kills of 21 enemies (0.952) earns the
		// bonus, 19 of 20 (0.95) does not; with no enemies the ratio is NaN and the test fails.
		if(1f * getTotalKills() / totalEnemies > 0.95f) {
			// bonus item for killing nearly all enemies
			Item item = ItemGenerator.getInstance().getNewItem(0.01f, 0.5f, 0.8f, 1f, scaling, stage);
			reward_items.add(item);
		}
		// A game over reaches here with stage_clear false, so it can earn only the kill bonus.
		if(stage_clear) {
			Item item = ItemGenerator.getInstance().getNewItem(0.01f, 0.5f, 0.8f, 1f, scaling, stage);
			reward_items.add(item);
		}		
	}
	
	/**
	 * Moves the bird's ground to three blocks above the top of the column it is over: on a 480 px
	 * screen at height 1 that is 480 - 192 - 128 = 160.
	 */
	private void updateBird(float delta) {
		boolean first = true;
		
		for(BlockCol blockCol : blockCols) {
			// When the column is lower than the bird's current ground, the bird switches only once
			// x + 64 is inside it. Otherwise it switches as soon as its front at x + 128 reaches
			// it, and a match on the vector's first column ends the search, while other matches
			// can be overridden by later columns.
			if(bird.getGround() < ScreenManager.getInstance().getGameHeight()
					- 3 * BLOCK_WIDTH - (blockCol.getBlockHeight()+1) * BLOCK_WIDTH) {
				
				if(bird.getX() + 64 > blockCol.getX() && bird.getX() + 64 < blockCol.getTailX()) {
					bird.setGround((int)(ScreenManager.getInstance().getGameHeight()
							- 3 * BLOCK_WIDTH - (blockCol.getBlockHeight()+1) * BLOCK_WIDTH));
				}
			} else {
				if(bird.getX() + 2*BLOCK_WIDTH > blockCol.getX() && bird.getX() + 2*BLOCK_WIDTH < blockCol.getTailX()) {
					bird.setGround((int)(ScreenManager.getInstance().getGameHeight()
							- 3 * BLOCK_WIDTH - (blockCol.getBlockHeight()+1) * BLOCK_WIDTH));
					
					if(first) {
						break;
					}
				}
			}
			first = false;
		}
		
		// The bird updates after its ground is chosen, so it moves against this frame's terrain.
		bird.update(delta);
	}
	
	/**
	 * Skill timers count down to zero; the two animation timers count up without limit.
	 */
	private void updateTimers(float delta) {
		if(earthquake_timer > 0) {
			earthquake_timer -= delta;
		} else {
			earthquake_timer = 0;
		}

		if(eclipse_timer > 0) {
			eclipse_timer -= delta;
		} else {
			eclipse_timer = 0;
		}
		
		if(laser_start_timer > 0) {
			laser_start_timer -= delta;
		} else {
			laser_start_timer = 0;
		}
		
		dash_animation_timer += delta;
		hit_animation_timer += delta;
		
		// The spree ends once more than killing_spree_time_limit seconds pass without addKill,
		// which resets the timer.
		killing_spree_timer += delta;
		if(killing_spree_timer > killing_spree_time_limit) {
			killing_spree = 0;
			killing_spree_counter = 0;
		}
	}
	
	/**
	 * Returns true if the bird hit any column this frame.
	 */
	private boolean updateBlockCols(float delta) {
		boolean collision = false;
		int i;
		
		// All columns move before any is recycled, and every column is tested, so a hit on any of
		// them counts.
		for(i = 0; i < blockCols.size(); i++) {
			blockCols.get(i).update(delta);
			if(checkCollision(blockCols.get(i))) {
				collision = true;
			}
		}
		
		for(i = 0; i < blockCols.size(); i++) {
			// updateBlocks refuses while the predecessor is also off screen, so a column waits
			// until its predecessor has been moved back to the right.
			if(blockCols.get(i).isScrolledLeft()) {
				if(updateBlocks(i)) {
					updateDecoPos(i);
					updateEnemyRespawn(i);
					distance++;
					stageClear();
				
					// Stage -4 gains 1 px/s of speed per recycled column. New speeds are pushed to
					// columns and decorations only while no dash runs.
					if(BirdManager.getInstance().getStage() == -4) {
						scroll_speed--;
						if(!dashing) {
							for(int j = 0; j < blockCols.size(); j++) {
								blockCols.get(j).setVelocityX(scroll_speed);
								blockCols.get(j).setScrollSpeed(scroll_speed);
							}
							for(int j = 0; j < all_objects.size(); j++) {
								all_objects.get(j).setVelocityX(scroll_speed);
								all_objects.get(j).setScrollSpeed(scroll_speed);
							}
							
							// scroll_speed / 4 truncates toward zero and changes only at multiples
							// of 4: -300 to -303 all give -75, and -304 gives -76.
							if(scroll_speed % 4 == 0) {
								bg_front.setVelocityX(scroll_speed / 4);
								bg_front.setScrollSpeed(scroll_speed / 4);
								bg_back.setVelocityX(scroll_speed / 4);
								bg_back.setScrollSpeed(scroll_speed / 4);
							}
						}
					}
				}
			}
		}
		
		return collision;
	}
	
	/**
	 * Runs once per recycled column and respawns at most one waiting enemy at that column.
	 */
	private void updateEnemyRespawn(int blockNum) {
		
		for(Enemy enemy : enemies) {
			if(!enemy.getCompleted()) {
				// Completed enemies are skipped, so they neither count distance nor respawn.
				enemy.increaseDistance();
				if(enemy.isScrolledLeft()) {
					enemy.reduceRespawnDistance();
					// Counted each time an off-screen enemy reports passedAlive.
					if(enemy.passedAlive()) {
						enemies_passed_alive++;
					}
				}
	
				if (enemy.isScrolledLeft() && enemy.isReadyToRespawn()) {
				    // Nothing respawns during a dash.
				    if (!dashing) {
					int space = 0;
					// Enemies 128 px or wider are placed one block back, so they need a longer
					// flat run under them: a cliff count above 1 rather than above 0.
					if(enemy.getWidthOriginal() >= 128) {
					    space = 1;
					}
					// Only columns already past the right edge qualify, so the enemy appears off
					// screen.
					if (blockCols.get(blockNum).getX() > gameWidth && blockCols.get(blockNum).getCliffCount() > space) {
					    if(enemy.getAnimation() == AssetLoader.lion_animation) {
						if(SaveDataManager.getInstance().getSoundPref()) {
						    AssetLoader.lion_roar_sound.play();
						}
					    }
					    enemy.reset(blockCols.get(blockNum).getX() - BLOCK_WIDTH * space);
					    // The enemy stands on the column top: height 2 on a 480 px screen gives
					    // ground 288 and y of 288 minus the enemy's height.
					    int ground = (int)gameHeight - (blockCols.get(blockNum).getBlockHeight() + 1) * BLOCK_WIDTH;
					    enemy.setY(ground - enemy.getHeight());
					    enemy.setGround(ground);
					    Gdx.app.debug("Respawn", "Blocked: " + enemy.isBlocked());
					    Gdx.app.debug("Respawn", "EnemyY: " + enemy.getY() + " EnemyGround: " + enemy.getGround() + " EnemyHeight: " + enemy.getHeight());
					    break; // respawn only one enemy per column
					}
				    }
				}
			}
		}
	}
	
	/**
	 * With a cliff count above 2, the two columns behind this one sit at the same height, so an
	 * object placed two blocks back rests on level ground.
	 */
	private void updateDecoPos(int blockNum) {
		int space = 2;
		if(blockCols.get(blockNum).getCliffCount() > space) {
			// 70% chance, then up to five random picks for a disabled object; if all five hit
			// enabled ones, nothing is placed.
			if(random.nextFloat() < 0.7f) {
				for(int i = 0; i < 5; i++) {
					int deco_num = random.nextInt(all_objects.size());
					if(all_objects.get(deco_num).isEnabled() == false) {
						all_objects.get(deco_num).setEnabled(true);
						all_objects.get(deco_num).reset(blockCols.get(blockNum).getX() - BLOCK_WIDTH*2);
						all_objects.get(deco_num).setY(gameHeight - (blockCols.get(blockNum).getBlockHeight() + 1) * BLOCK_WIDTH);
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Only enabled objects move. One that scrolls off the left is disabled and returns to the
	 * pool.
	 */
	private void updateDeco(float delta) {
		for(int i = 0; i < all_objects.size(); i++) {
			if(all_objects.get(i).isEnabled()) {
				all_objects.get(i).update(delta);
				if(all_objects.get(i).isScrolledLeft()) {
					all_objects.get(i).setEnabled(false);
				}
			}
		}

	}
	
	/**
	 * Rebuilds a recycled column from its ring predecessor, keeping or changing the terrain
	 * height, then moves it to the predecessor's tail. Returns false, changing nothing, while the
	 * predecessor is itself off screen.
	 */
	private boolean updateBlocks(int blockNum) {
		int prev_block = blockNum - 1;
		if(prev_block < 0) {
			prev_block = blockCols.size() - 1;
		}
		
		if(blockCols.get(prev_block).isScrolledLeft()) {
			return false;
		}
		blockCols.get(blockNum).setBlocks(blockCols.get(prev_block).getBlocks());
		
		// create object layer
		
		int idx = blockCols.get(blockNum).getBlocks().indexOf(-1);
		
		// Normalises the copied shape: the entry below the first -1 becomes 1 and everything under
		// it 4, giving a plain column at the same height. From 4, 7, 3, 0, -1 idx is 4 and the
		// result is 4, 4, 4, 1, -1. A column with no -1 becomes 4, 4, 4, 4, 1.
		if (idx > 0) {
			blockCols.get(blockNum).getBlocks().set(idx - 1, 1);
		}
		else {
			blockCols.get(blockNum).setBlocks(4, 4, 4, 4, 1);
		}
		
		if(idx - 2 >= 0) {
			for(int i = idx-2; i >= 0; i--) {
				blockCols.get(blockNum).getBlocks().set(i, 4);
			}
		}
		
		// create top layer
		
		if(step_up) {
			// Finishes a step up marked on the previous column by rising 1 to 3, capped at
			// MAX_HEIGHT: height 3 rolling 3 rises only 1. A step up is only marked below
			// MAX_HEIGHT, so the size is at least 1.
			step_up = false;
			cliff_count = 0;
			int step_size = random.nextInt(3) + 1;
			if(block_height + step_size > MAX_HEIGHT) {
				step_size = MAX_HEIGHT - block_height;
			}
			ascendBlocks(blockCols.get(blockNum).getBlocks(), step_size);
			block_height += step_size;
		} else if(step_down) {
			step_down = false;
			cliff_count = 0;
			
			blockCols.get(blockNum).setBlocks(-1, -1, -1, -1, -1);
			blockCols.get(blockNum).getBlocks().set(block_height, 9);
			if(block_height - 1 >= 0) {
				for(int i = block_height - 1; i >= 0; i--) {
					blockCols.get(blockNum).getBlocks().set(i, 4);
				}
			}
		} else if (!(random.nextFloat() < step_chance) && cliff_count >= min_platform_length) {
			last_cliff_height = block_height;
			// Height 0 always steps up, since a step down there would have size 0, and height 4
			// always steps down; between them a coin flip decides. A step up only marks the
			// current top with 6, and the next column rises.
			if ((random.nextFloat() < 0.5f && block_height < MAX_HEIGHT) || block_height == 0) {
				step_up = true;
				cliff_count = 0;
				idx = blockCols.get(blockNum).getBlocks().indexOf(1);
				blockCols.get(blockNum).getBlocks().set(idx, 6);
			} else {
				step_down = true;
				cliff_count = 0;
				// Drops 1 to 4, capped at block_height: height 2 rolling 4 drops 2, down to 0. The
				// drop is cut into this column now.
				int step_size = random.nextInt(4) + 1;
				if(block_height - step_size < 0) {
					step_size = block_height;
				}
				descendBlocks(blockCols.get(blockNum).getBlocks(), step_size);
				block_height -= step_size;
			}
		} else {
			cliff_count++;
		}
	
		// Every column stores the height from before the latest step, which jumping enemies read
		// in updateEnemy.
		blockCols.get(blockNum).setLastCliffHeight(last_cliff_height);
		blockCols.get(blockNum).setCliffCount(cliff_count);
		blockCols.get(blockNum).reset((int) blockCols.get(prev_block).getTailX());
		
		return true;
	}
	
	/**
	 * Raises the top entry (value 1) by stepSize: from index 1 by 2 gives 7 at 1, 3 at 2 and 0 at
	 * 3. The caller's cap keeps idx + stepSize at or below index 4.
	 */
	private void ascendBlocks(Vector<Integer> col, int stepSize) {
		int idx = col.indexOf(1);
		col.set(idx + stepSize, 0);
		for(int i = 1; i < stepSize; i++) {
			col.set(idx + stepSize - i, 3);
		}
		col.set(idx, 7);
	}
	
	/**
	 * Lowers the top entry by stepSize: from index 3 by 2 gives 2 at 3, 5 at 2 and 8 at 1. The
	 * caller caps stepSize at block_height, so idx - stepSize stays at 0 or above.
	 */
	private void descendBlocks(Vector<Integer> col, int stepSize) {
		int idx = col.indexOf(1);
		col.set(idx, 2);
		for(int i = 1; i < stepSize; i++) {
			col.set(idx - i, 5);
		}
		col.set(idx - stepSize, 8);
	}
	
	/**
	 * At most one tile moves per frame, onto the other tile's tail, so the two stay end to end.
	 */
	private void updateBG(float delta) {
		bg_front.update(delta);
		bg_back.update(delta);
		if (bg_front.isScrolledLeft()) {
			bg_front.reset((int) bg_back.getTailX());
		} else if (bg_back.isScrolledLeft()) {
			bg_back.reset((int) bg_front.getTailX());
		}
	}
	
	/**
	 * The bird hits a column when its front point x + 128 lies inside it, its y + 182 lies below
	 * the column top, and the column's own shape test passes. On a 480 px screen at height 2 the
	 * top is 288, so y 100 gives 282 and no hit.
	 */
	private boolean checkCollision(BlockCol blockCol) {
		if(bird.getX() + 2*BLOCK_WIDTH > blockCol.getX() && 
				bird.getX() + 2*BLOCK_WIDTH < blockCol.getTailX() && 
				bird.getY() + 3*BLOCK_WIDTH - 10 > ScreenManager.getInstance().getGameHeight()
				- (blockCol.getBlockHeight()+1) * BLOCK_WIDTH && blockCol.collides(bird.getBoundingCircle())) {
			return true;
		}
		return false;
	}
	
	/**
	 * Keeps an enemy on the terrain after it moves: stops it at walls and sets its ground to the
	 * top of the column under it.
	 */
	private void updateEnemy(Enemy enemy, float delta) {
		enemy.update(delta);

		int i = -1;
		boolean first = true;
		for(BlockCol blockCol : blockCols) {
			i++;
			// An enemy not moving left, whose front edge runs into a column rising above its
			// bottom, is blocked there and given the previous column's top as ground. During a
			// dash the block speed is ten times scroll_speed.
			if(!enemy.isMovingLeft() && enemy.getX() + enemy.getWidth() > blockCol.getX() && 
					enemy.getX() + enemy.getWidth() < blockCol.getTailX() &&
					enemy.getY() + enemy.getHeight() > ScreenManager.getInstance().getGameHeight()
					- (blockCol.getBlockHeight()+1) * BLOCK_WIDTH && !enemy.isBlocked()) {
				int prev_block = i - 1;
				if(prev_block < 0) {
					prev_block = blockCols.size() - 1;
				}
				Gdx.app.debug("updateEnemy", "EnemyGround before: " + enemy.getGround());
				enemy.setGround((int)(ScreenManager.getInstance().getGameHeight() -
						(blockCols.get(prev_block).getBlockHeight()+1) * BLOCK_WIDTH));
				Gdx.app.debug("updateEnemy", "Wall hit! height: " + blockCol.getBlockHeight() + 
						" prev height: " + blockCols.get(prev_block).getBlockHeight());
				Gdx.app.debug("updateEnemy", "EnemyY: " + enemy.getY() + " EnemyGround: " + enemy.getGround() + " EnemyHeight: " + enemy.getHeight());
				Gdx.app.debug("updateEnemy", "Ground: " + (ScreenManager.getInstance().getGameHeight() -
						(blockCol.getBlockHeight()+1) * BLOCK_WIDTH));
				if(dashing) {
					enemy.setBlocked(scroll_speed * 10, blockCol);
				} else {
					enemy.setBlocked(scroll_speed, blockCol);
				}
			}
			
			// Jumping enemies over the first columns after a step (cliff count 0) jump by the
			// height difference: last height 1 and current height 3 give -2, while 3 and 1 give 2.
			if(enemy.isJumping() && enemy.getX() < blockCol.getTailX() && 
					enemy.getX() > blockCol.getX() && blockCol.getCliffCount() < 1) {
					((EnemyJumping) enemy).jump(blockCol.getLastCliffHeight() - blockCol.getBlockHeight());
			}
			
			if(!enemy.isBlocked()) {
				// Left-moving enemies take a column no higher than their ground once a point a
				// third of their width in from the tail enters it. A higher column is taken once x
				// is inside it, and that match ends the loop unless it is the first column.
				if(enemy.isMovingLeft()) {
					if(enemy.getGround() <= ScreenManager.getInstance().getGameHeight() -
							(blockCol.getBlockHeight()+1) * BLOCK_WIDTH) {
						if(enemy.getTailX() - enemy.getWidth() / 3 >= blockCol.getX() &&
								enemy.getTailX() - enemy.getWidth() / 3 < blockCol.getTailX()) {
							enemy.setGround((int)(ScreenManager.getInstance().getGameHeight() -
									(blockCol.getBlockHeight()+1) * BLOCK_WIDTH));
						}
					} else {
						if(enemy.getX() < blockCol.getTailX() && enemy.getX() > blockCol.getX()) {
							enemy.setGround((int)(ScreenManager.getInstance().getGameHeight() -
									(blockCol.getBlockHeight()+1) * BLOCK_WIDTH));
							if(!first) {
								break;
							}
						}
					} 
				} else {
					if(enemy.getGround() <= ScreenManager.getInstance().getGameHeight() -
							(blockCol.getBlockHeight()+1) * BLOCK_WIDTH) {
						if(enemy.getX() + enemy.getWidth() / 3 >= blockCol.getX() &&
								enemy.getX() + enemy.getWidth() / 3 < blockCol.getTailX()) {
							enemy.setGround((int)(ScreenManager.getInstance().getGameHeight() -
									(blockCol.getBlockHeight()+1) * BLOCK_WIDTH));
						}
					} else {
						if(enemy.getX() + enemy.getWidth() > blockCol.getX() && 
								enemy.getX() + enemy.getWidth() < blockCol.getTailX()) {
							enemy.setGround((int)(ScreenManager.getInstance().getGameHeight() -
									(blockCol.getBlockHeight()+1) * BLOCK_WIDTH));
						}
					}
				}
			}
			
			first = false;
		}
	}

	/**
	 * Pauses only the grass, backgrounds and enemies.
	 */
	public void stop() {
		frontGrass.stop();
		backGrass.stop();
		bg_front.stop();
		bg_back.stop();

		for (int i = 0; i < enemies.size(); i++) {
			enemies.get(i).stop();
		}
	}

	/**
	 * restoreVelocity then puts backgrounds, columns, decorations, enemies, projectiles and
	 * effects back at base speed, which drops any dash boost.
	 */
	public void resume() {
		frontGrass.resume();
		backGrass.resume();
		bg_front.resume();
		bg_back.resume();

		for (int i = 0; i < enemies.size(); i++) {
			enemies.get(i).resume();
		}
		restoreVelocity();
	}

	/**
	 * Resolves every bird–enemy contact this frame and returns true if the bird died. Loot is
	 * picked up on any contact, even with a destroyed enemy; damage only reaches enemies still
	 * alive.
	 */
	public boolean attackEnemy(Bird bird) {
	    boolean dead = false;
	    Item item;
	    boolean hit;
	    
	    for (int i = 0; i < enemies.size(); i++) {
		if (enemies.get(i).collides(bird)) {
		    if (enemies.get(i).isItemToDisplay()) {
			item = enemies.get(i).pickupItem();
			if(item != null) {
				// Diamonds are counted; any other item goes to the loot and adds the gold that
				// returns.
				if (item.getType() == ItemType.DIAMOND) {
				    diamonds++;
				} else {
				    gold += BirdManager.getInstance().addItemToLoot(item);
				}
			}
		    }
		}
		
		if (enemies.get(i).collides(bird) && !enemies.get(i).isDestroyed()) {
			hit = false;
		    // A dash doubles attack and uses 1.2 times the bird's weight; ghost form goes through
		    // getGhosted with weight 0. Attack 40 at spree 10 while dashing deals 40 * 2 * 1.25 =
		    // 100.
		    if(dashing) {
				if(bird.isGhost()) {
					if(enemies.get(i).getGhosted(BirdManager.getInstance().getAtk() * 2 * getKSBonus(), 0)) {
					    bird.leech(enemies.get(i));
					    hit = true;
					}
				} else {
					if(enemies.get(i).getDashed(BirdManager.getInstance().getAtk() * 2 * getKSBonus(), bird.getWeight() * 1.2f)) {
						bird.leech(enemies.get(i));
						hit = true;
					}
				}
		    } else {
				if (bird.isGhost()) {
				    if(enemies.get(i).getGhosted(BirdManager.getInstance().getAtk() * getKSBonus(), 0)) {
					bird.leech(enemies.get(i));
					hit = true;
				    }
				} else {
					// Only a plain attack lets the enemy strike back, and not while it is frozen;
					// the bird leeches only if it survives.
					if(enemies.get(i).getAttacked(BirdManager.getInstance().getAtk() * getKSBonus(), bird.getWeight())) {
						hit = true;
						if(!enemies.get(i).isFrozen()) {
							dead = bird.getAttacked(enemies.get(i), false);
						}
						if(!dead) {
							bird.leech(enemies.get(i));
						}
					}
				}
		    }
		    if(hit) {
			    // Burn chance stacks: firebird form 0.5 or the FIREBIRD skill 0.2, plus 0.5 for
			    // ASHBRINGER, so a firebird with ASHBRINGER reaches 1.0.
			    float burn_chance = 0f;

			    if (bird.isFirebird()) {
				    burn_chance += 0.5f;
				} else if (BirdManager.getInstance().checkBirdSkill(Item.Skill.FIREBIRD)) {
				burn_chance += 0.2f;
			    }

			    if (BirdManager.getInstance().checkBirdSkill(Item.Skill.ASHBRINGER)) {
				burn_chance += 0.5f;
			    }
			    enemies.get(i).burn(burn_chance, BirdManager.getInstance().getMAtk() * getKSBonus());
			    // PHOENIX gives each hit a 10% chance to explode around the bird.
			    if (BirdManager.getInstance().checkBirdSkill(Item.Skill.PHOENIX)) {
				if(random.nextFloat() < 0.1f) { 
				    explodeBird();
				}
			    }
				
				if (bird.isIcebird()) {
				    enemies.get(i).freeze(0.5f);
				} else if (BirdManager.getInstance().checkBirdSkill(Item.Skill.ICEBIRD)) {
				    enemies.get(i).freeze(0.2f);
				}

				
				// hit_up flips on every hit and the hit animation timer restarts.
				hit_up = !hit_up;
				hit_animation_timer = 0;
		    }
		}
	    }
	    // HP at zero or below counts as death even when the last counterattack returned false.
	    if(BirdManager.getInstance().getCurrHP() <= 0) {
	    	dead = true;
	    }
	    return dead;
	}
	
	/**
	 * Gas grenade blast: the projectile is hidden, from now on moves with the terrain at scroll
	 * speed, and its explosion rectangle poisons and damages each live enemy it overlaps.
	 */
	private void explodeProjectile(Projectile proj) {
		proj.setVisible(false);
		proj.startExplosionTimer();
		proj.setVelocity(scroll_speed, 0);
		proj.setScrollSpeed(scroll_speed);
		world.getGameRenderer().shake(30f, 1f, 20f);
		
		for(Enemy enemy : enemies) {
			float midPointX = proj.getX() + proj.getWidth() / 2;
			float midPointY = proj.getY() + proj.getHeight() / 2;
			if(!enemy.isDestroyed() && midPointX - proj.getExplosionRadiusX() < enemy.getTailX() && 
					proj.getExplosionRadiusX() + midPointX > enemy.getX() &&
					proj.getExplosionRadiusY() + midPointY > enemy.getY() &&
					midPointY - proj.getExplosionRadiusY() < enemy.getY() + enemy.getHeight()) {
				enemy.poison(0.75f, 20);
				
				int weight = 1000;
				// Knockback points away from the blast: -1000 when the centre is right of the
				// enemy's middle, +1000 otherwise.
				if(midPointX > enemy.getX() + enemy.getWidth() / 2) {
					weight = -1000;
				}
				if(enemy.getHit(BirdManager.getInstance().getRAtk() * getKSBonus() * proj.getDmgMultiplier(), weight, false)) {
					// Only physical blasts leech.
					if (!proj.isMagicDmg()) {
					    bird.leech(enemy);
					}
				}
			}
		}
	}
	
	/**
	 * Skull blast centred on a burning enemy: a 200 by 225 effect, five times magic attack to
	 * other enemies within 100 px sideways and 110 px vertically, with knockback 500 and a burn on
	 * each hit. The enemy itself then takes the same damage with no knockback. Magic attack 30 at
	 * spree 5 gives 30 * 1.1 * 5 = 165.
	 */
	private void explodeEnemy(Enemy enemyExplode) {
		world.getGameRenderer().shake(30f, 1f, 20f);
		
		SpellExplosionEffect effect = new SpellExplosionEffect(
				enemyExplode.getX() + enemyExplode.getWidth() / 2 - 100,
				enemyExplode.getY() + enemyExplode.getHeight() / 2 - 110,
				200, 225, 0, AssetLoader.explosion_skull_animation, enemyExplode);
		spell_explosion_effects.add(effect);
		
		float dmg_modifier = 5;
		for(Enemy enemy : enemies) {
			if(enemy != enemyExplode) {
				float midPointX = enemyExplode.getX() + enemyExplode.getWidth() / 2;
				float midPointY = enemyExplode.getY() + enemyExplode.getHeight() / 2;
				if(!enemy.isDestroyed() && midPointX - 100 < enemy.getTailX() && 
						100 + midPointX > enemy.getX() &&
						110 + midPointY > enemy.getY() &&
						midPointY - 110 < enemy.getY() + enemy.getHeight()) {
					
					int weight = 500;
					if(midPointX > enemy.getX() + enemy.getWidth() / 2) {
						weight = -500;
					}
					if(enemy.getHit(BirdManager.getInstance().getMAtk() * getKSBonus() * dmg_modifier, weight, true)) {
						enemy.burn(0.75f, BirdManager.getInstance().getMAtk() * getKSBonus());
					}
				}
			}
		}
		enemyExplode.getHit(BirdManager.getInstance().getMAtk() * getKSBonus() * dmg_modifier, 0, true);
	}
	
	/**
	 * Phoenix blast around the bird: ten times magic attack within 140 px sideways and 130 px
	 * vertically of its centre, knockback 1000 away from it, and a burn on each hit.
	 */
	private void explodeBird() {
		world.getGameRenderer().shake(30f, 1f, 20f);
		
		SpellExplosionEffect effect = new SpellExplosionEffect(
				bird.getX() + bird.getWidth() / 2f - 125,
				bird.getY() + bird.getHeight() / 2f - 120,
				250, 229, 0, AssetLoader.explosion_phoenix_animation);
		spell_explosion_effects.add(effect);
		
		float dmg_modifier = 10;
		for(Enemy enemy : enemies) {
			float midPointX = bird.getX() + bird.getWidth() / 2f;
			float midPointY = bird.getY() + bird.getHeight() / 2f;
			if(!enemy.isDestroyed() && midPointX - 140 < enemy.getTailX() && 
					midPointX + 140 > enemy.getX() &&
					midPointY + 130 > enemy.getY() &&
					midPointY - 130 < enemy.getY() + enemy.getHeight()) {
				int weight = 1000;
				if(midPointX > enemy.getX() + enemy.getWidth() / 2) {
					weight = -1000;
				}
				if(enemy.getHit(BirdManager.getInstance().getMAtk() * getKSBonus() * dmg_modifier, weight, true)) {
					enemy.burn(0.75f, BirdManager.getInstance().getMAtk() * getKSBonus());
				}
			}
		}
		
	}
	
	/**
	 * Advances both effect lists and drops effects no longer visible; i-- after remove keeps the
	 * next element from being skipped.
	 */
	private void updateSpellEffects(float delta) {
		// VampireSpell leech effects
		
		for(int i = 0; i < spell_effects.size(); i++) {
			SpellVampEffect effect = spell_effects.get(i);
			effect.update(delta);
			if(!effect.isVisible()) {
				spell_effects.remove(i);
				i--;
			}
		}
		
		// Explosion effects
		
		for(int i = 0; i < spell_explosion_effects.size(); i++) {
			SpellExplosionEffect effect = spell_explosion_effects.get(i);
			effect.update(delta);
			if(!effect.isVisible()) {
				spell_explosion_effects.remove(i);
				i--;
			}
		}
	}
	
	/**
	 * Moves bird projectiles and applies their hits. A projectile stays while visible or while its
	 * explosion timer is at least 0, and is removed otherwise.
	 */
	private void updateProjectiles(float delta) {
		for(int i = 0; i < projectiles.size(); i++) {
			Projectile proj = projectiles.get(i);
			proj.update(delta);
			if(proj.isVisible()|| proj.getExplosionTimer() >= 0) {
				// Gas grenades test terrain, not enemies, and deal damage only through
				// explodeProjectile.
				if(proj.getProjectileType() == ProjectileType.GASGRENADE)  {
					if(proj.isVisible()) {
						for(BlockCol blockCol : blockCols) {
							if(blockCol.collides(proj.getBoundingCircle())) {
								explodeProjectile(proj);
							}
						}
					}
				} else {
					for(Enemy enemy : enemies) {
						if(!enemy.isDestroyed() && proj.collides(enemy)) {
							float dmg;
							// Magic projectiles scale with magic attack and the rest with ranged
							// attack; both apply the projectile's multiplier and the spree bonus.
							if (proj.isMagicDmg()) {
								dmg = BirdManager.getInstance().getMAtk() * proj.getDmgMultiplier() * getKSBonus();
							} else {
								dmg = BirdManager.getInstance().getRAtk() * proj.getDmgMultiplier() * getKSBonus();
							}
							boolean alwaysHit = false;
							// BLACK_ARROW passes alwaysHit to getHit.
							if(proj.getProjectileType() == ProjectileType.BLACK_ARROW) {
								alwaysHit = true;
							}
							if(enemy.getHit(dmg, proj.getWeight(), proj.isMagicDmg(), alwaysHit)) {
								// JUDGEMENT, MOONBLADE, FLASHFROST and drill shots are not hidden
								// here after a hit. JUDGEMENT sends back a heal of 20% of the
								// enemy's getDmgTaken.
								if(proj.getProjectileType() == ProjectileType.JUDGEMENT) {
									SpellVampEffect effect = new SpellVampEffect(
											enemy.getX() + enemy.getWidth() / 2, 
											enemy.getY() + enemy.getHeight() / 2, 
											24, 24, 0, AssetLoader.spellvamp_leech_animation, bird);
									effect.setHealAmount(enemy.getDmgTaken() * 0.2f);
									spell_effects.add(effect);	
								} else if(proj.getProjectileType() == ProjectileType.MOONBLADE) {
									// A kill leaves a soul heal worth a quarter of the enemy's HP,
									// with a 10% chance, or 20% while the eclipse timer runs.
									float soul_chance = 0.1f;
									if(getEclipseTimer() > 0) {
										soul_chance = 0.2f;
									}
									if(enemy.isDestroyed() && random.nextFloat() < soul_chance) {
										SpellVampEffect effect = new SpellVampEffect(
												enemy.getX() + enemy.getWidth() / 2, 
												enemy.getY() + enemy.getHeight() / 2, 
												32, 32, 0, AssetLoader.soul_leech_animation, bird);
										effect.setHealAmount(enemy.getHP() * 0.25f);
										spell_effects.add(effect);		
									}
								} else if(proj.getProjectileType() == ProjectileType.FLASHFROST) {
									enemy.freeze(0.5f);
								} else if(proj.getProjectileType() == ProjectileType.CELESTIAL_ARROW_DRILLSHOT) {
									// drill shots keep flying through enemies
								} else {
									// Every other type is hidden on its hit and adds its own burn,
									// freeze or heal effect.
									proj.setVisible(false);
									if(proj.getProjectileType() == ProjectileType.CROWSTORM) {
										SpellVampEffect effect = new SpellVampEffect(
												enemy.getX() + enemy.getWidth() / 2, 
												enemy.getY() + enemy.getHeight() / 2, 
												24, 24, 0, AssetLoader.spellvamp_leech_animation, bird);
										effect.setHealAmount(enemy.getDmgTaken() * 0.1f);
										spell_effects.add(effect);	
									} else if(proj.getProjectileType() == ProjectileType.FIREBALL) {
										enemy.burn(0.5f, dmg);
									} else if(proj.getProjectileType() == ProjectileType.FIRESTORM) {
										enemy.burn(0.2f, dmg);
									} else if(proj.getProjectileType() == ProjectileType.ICEBOLT) {
										enemy.freeze(0.75f);
									} else if(proj.getProjectileType() == ProjectileType.BLIZZARD) {
										enemy.freeze(0.5f);
									} else if(proj.getProjectileType() == ProjectileType.CANNONBALL_WARMACHINE) {
										enemy.burn(1.0f, BirdManager.getInstance().getMAtk() * proj.getDmgMultiplier() * getKSBonus());
									}
									
									// Physical projectiles other than CROWSTORM leech from the
									// enemy they hit.
									if(!proj.isMagicDmg() && proj.getProjectileType() != ProjectileType.CROWSTORM) {
										bird.leech(enemy);
									}
								}
							}
						}
					}
				}
			} else {
				projectiles.remove(i);
				i--;
			}
		}
	}
	
	/**
	 * Called per kill. Warmachine birds heal 5% of max HP. Each kill raises both spree counts, may
	 * raise the best streak, and restarts the spree window.
	 */
	public void addKill() {
		if(BirdManager.getInstance().isBirdWarmachine()) {
			bird.heal(BirdManager.getInstance().getHP() / 20f);
		}
		total_kills++;
	    killing_spree++;
	    killing_spree_counter++;
		if(killing_spree_counter > killing_spree_max) {
		    killing_spree_max = killing_spree_counter;
		}
		killing_spree_timer = 0;
	}
	
	/**
	 * Moves enemy projectiles and hits the bird unless it is a ghost; the attacker passed to
	 * getAttacked is the enemy stored on the projectile. Hidden projectiles are removed on a later
	 * frame.
	 */
	private boolean updateProjectilesEnemy(float delta) {
		boolean dead = false;
		for(int i = 0; i < projectiles_enemy.size(); i++) {
			Projectile proj = projectiles_enemy.get(i);
			if(proj.isVisible()) {
				proj.update(delta);
				if(proj.collides(bird) && !bird.isGhost()) {
					proj.setVisible(false);				
					dead = BirdManager.getInstance().getBird().getAttacked(proj.getEnemy(), proj.isMagicDmg()); 
				}
			} else {
				projectiles_enemy.remove(i);
				i--;
			}
		}
		
		return dead;
	}
	
	/**
	 * Damage-pool hit for ProjectileOld: the enemy's HP is read before projectileHit changes it,
	 * and that value goes to decreaseDmgLeft. A kill grants experience and counts as defeated; a
	 * survivor hit by the old ICEBOLT is frozen.
	 */
	private void checkProjectileCollision(ProjectileOld projectileOld, Enemy enemy) {

		if (projectileOld.getVisible() && projectileOld.collides(enemy)) {
			if (!enemy.isDestroyed()) {
				float enemy_current_hp = enemy.getCurrHP();
				enemy.projectileHit(projectileOld.getDmgLeft());
				projectileOld.decreaseDmgLeft(enemy_current_hp);
				if (enemy.getCurrHP() <= 0) {
					BirdManager.getInstance().addExp(enemy.getExp());
					enemies_defeated++;
				} else {
					if (projectileOld.getProjectileType() == ProjectileOld.ProjectileTypeOld.ICEBOLT) {
						enemy.setFrozen(true);
					}
				}
			}
		}
	}

	public Grass getFrontGrass() {
		return frontGrass;
	}

	public Grass getBackGrass() {
		return backGrass;
	}

	public Scrollable getBgFront() {
		return bg_front;
	}

	public Scrollable getBgBack() {
		return bg_back;
	}

	/**
	 * Returns the live vector that respawn and combat logic use.
	 */
	public Vector<Enemy> getEnemies() {
		return enemies;
	}

	/**
	 * Sets each object to its base scroll speed plus vel, not its current velocity plus vel, so a
	 * second call replaces rather than adds: a -200 column dashing at -1500 moves at -1700, a -50
	 * background at -1550. The bird and grass are left alone.
	 */
	public void increaseVelocity(float vel) {
		bg_front.setVelocityX(bg_front.getScrollSpeed() + vel);
		bg_back.setVelocityX(bg_back.getScrollSpeed() + vel);
		
		int i;
		for(i = 0; i < blockCols.size(); i++) {
			blockCols.get(i).setVelocityX(blockCols.get(i).getScrollSpeed() + vel);
		}
		for(i = 0; i < all_objects.size(); i++) {
			all_objects.get(i).setVelocityX(all_objects.get(i).getScrollSpeed() + vel);
		}
		
		for(i = 0; i < enemies.size(); i++) {
			enemies.get(i).setVelocityX(enemies.get(i).getScrollSpeed() + vel);
		}
		for(Projectile proj : projectiles) {
			proj.setVelocityX(proj.getScrollSpeed() + vel);
		}
		for(Projectile proj : projectiles_enemy) {
			proj.setVelocityX(proj.getScrollSpeed() + vel);
		}
		for(SpellVampEffect effect : spell_effects) {
			effect.setVelocityX(effect.getScrollSpeed() + vel);
		}
		for(SpellExplosionEffect effect : spell_explosion_effects) {
			effect.setVelocityX(effect.getScrollSpeed() + vel);
		}
	}
	
	public void restoreVelocity() {
		bg_front.setVelocityX(bg_front.getScrollSpeed());
		bg_back.setVelocityX(bg_front.getScrollSpeed());
		
		int i;
		for(i = 0; i < blockCols.size(); i++) {
			blockCols.get(i).setVelocityX(blockCols.get(i).getScrollSpeed());
		}
		for(i = 0; i < all_objects.size(); i++) {
			all_objects.get(i).setVelocityX(all_objects.get(i).getScrollSpeed());
		}
		
		for(i = 0; i < enemies.size(); i++) {
			// Enemies bouncing back keep their current velocity.
			if(!enemies.get(i).isBouncingBack()) {
				enemies.get(i).setVelocityX(enemies.get(i).getScrollSpeed());
			}
		}
		for(Projectile proj : projectiles) {
			proj.setVelocityX(proj.getScrollSpeed());
		}
		for(Projectile proj : projectiles_enemy) {
			proj.setVelocityX(proj.getScrollSpeed());
		}
		for(SpellVampEffect effect : spell_effects) {
			effect.setVelocityX(effect.getScrollSpeed());
		}
		for(SpellExplosionEffect effect : spell_explosion_effects) {
			effect.setVelocityX(effect.getScrollSpeed());
		}
	}
	
	/**
	 * Only sets the remaining time; update applies the speed boost on its next frame.
	 */
	public void dash(float seconds) {
		dash_time = seconds;
	}
	
	public boolean isDashing() {
		return dashing;
	}
	
	public int getEnemiesTotal() {
		return enemies_total;
	}
	
	public int getEnemiesDefeated() {
		return enemies_defeated;
	}
	
	public int getEnemiesPassed() {
		return enemies_passed_alive;
	}
	
	/**
	 * The live ring; once columns recycle, index 0 is not necessarily the leftmost column.
	 */
	public Vector<BlockCol> getBlockCols() {
		return blockCols;
	}
	
	/**
	 * Recycled column count, twice the distance reported in stats.
	 */
	public int getDistance() {
		return distance;
	}


	public Vector<DecoObject> getSmallObjects() {
		return small_objects;
	}

	public Vector<DecoObject> getBigObjects() {
		return big_objects;
	}

	public Vector<DecoObject> getAllObjects() {
		return all_objects;
	}

	public Vector<Projectile> getProjectiles() {
		return projectiles;
	}

	/**
	 * Spawns a bird projectile at a type-specific offset from the bird and adds it to projectiles;
	 * item is read only for the drill shot.
	 */
	public void shootProjectile(Item item, ProjectileType projectileType, int speed) {
		Projectile projectile = null;
		switch(projectileType) {
		case FIREBALL:
			projectile = new Projectile(bird.getX() + 128,
					bird.getY() + 96, 96, 96, speed, ProjectileType.FIREBALL);
			break;
		case FIRESTORM:
			projectile = new Projectile(bird.getX() + 128,
					bird.getY() + 96, 64, 64, speed, ProjectileType.FIRESTORM);
			break;
		case ICEBOLT:
			projectile = new Projectile(bird.getX() + 128,
					bird.getY() + 96, 64, 64, speed, ProjectileType.ICEBOLT);
			break;
		case FLASHFROST:
			projectile = new Projectile(bird.getX() + 128,
					bird.getY() + 32, 128, 128, speed, ProjectileType.FLASHFROST);
			break;
		case BLIZZARD:
			projectile = new Projectile(bird.getX() + 128,
					bird.getY() + 96, 64, 64, speed, ProjectileType.BLIZZARD);
			break;
		case CROWSTORM:
			projectile = new Projectile(bird.getX() + 64,
					bird.getY(), 64, 64, speed, ProjectileType.CROWSTORM);
			break;
		case CANNONBALL_WEAPON:
			projectile = new Projectile(bird.getX() + 64,
					bird.getY() + 96, 96, 96, speed, ProjectileType.CANNONBALL_WEAPON);
			projectile.setBoundingCircle(72, 48, 24);
			break;
		case CANNONBALL_HELMET:
			projectile = new Projectile(bird.getX() + 64,
					bird.getY() + 24, 128, 128, speed, ProjectileType.CANNONBALL_HELMET);
			projectile.setBoundingCircle(96, 64, 32);
			break;
		case CANNONBALL_WARMACHINE:
			projectile = new Projectile(bird.getX() + 64,
					bird.getY() + 24, 128, 128, speed, ProjectileType.CANNONBALL_WARMACHINE);
			projectile.setBoundingCircle(96, 64, 32);
			break;
		case JUDGEMENT:
			projectile = new Projectile(bird.getX() + 64,
					bird.getY() + 24, 128, 128, speed, ProjectileType.JUDGEMENT);
			projectile.setBoundingCircle(96, 96, 80);
			break;
		case MOONBLADE:
			// MOONBLADE uses ProjectileReturning, which also receives the bird.
			projectile = new ProjectileReturning(bird.getX() + 64,
					bird.getY() + 24, 128, 128, speed, ProjectileType.MOONBLADE, bird);
			projectile.setBoundingCircle(96, 64, 32);
			break;
		case GASGRENADE:
			projectile = new Projectile(bird.getX() + 64,
					bird.getY() + 96, 64, 64, speed, ProjectileType.GASGRENADE);
			projectile.setBoundingCircle(32, 32, 1);
			break;
		case CELESTIAL_ARROW_DRILLSHOT:
			projectile = new Projectile(bird.getX() + 32,
					bird.getY() + 64, 100, 100, speed, ProjectileType.CELESTIAL_ARROW_DRILLSHOT);
			// Drill shot damage grows with charge time: an item charge-up timer of 1.5 gives a
			// multiplier of 2.0.
			projectile.setDmgMultiplier(0.5f + item.getChargeUpTimer());
			projectile.setBoundingCircle(75, 50, 25);
			break;
		case CELESTIAL_ARROW:
			projectile = new Projectile(bird.getX() + 32,
					bird.getY() + 64, 100, 100, speed, ProjectileType.CELESTIAL_ARROW);
			projectile.setBoundingCircle(75, 50, 25);
			break;
		case BLACK_ARROW:
			projectile = new Projectile(bird.getX() + 32,
					bird.getY() + 64, 100, 100, speed, ProjectileType.BLACK_ARROW);
			projectile.setBoundingCircle(75, 50, 25);
			break;
		case ARROW:
			projectile = new Projectile(bird.getX() + 32,
					bird.getY() + 64, 100, 100, speed, ProjectileType.ARROW);
			projectile.setBoundingCircle(75, 50, 25);
			break;
		case FIREBALL_BLUE:
			break;
		case FIREBALL_BOSS:
			break;
		case FIREBALL_BOSS_AIMED:
			break;
		case FIREBALL_GREEN:
			break;
		default:
			break;

		}
		projectiles.add(projectile);
	}
	
	public Vector<Projectile> getProjectilesEnemy() {
		return projectiles_enemy;
	}
	
	/**
	 * Spawns an enemy projectile, records the enemy that fired it, adds it to projectiles_enemy
	 * and returns it.
	 */
	public Projectile shootProjectileEnemy(Enemy enemy, ProjectileType projectileType, int speed) {
		Projectile projectile = null;
		switch(projectileType) {
		case FIREBALL: {
			// Aimed types head for a point 192 px right of the bird at a fixed speed, plus
			// scroll_speed so they drift with the terrain. A delta of (-300, 400) has norm 500, so
			// at 200 px/s the velocity is -120 + scroll_speed sideways and 160 vertically.
			float delta_x = bird.getX() + 192 - enemy.getX();
            float delta_y = bird.getY() - enemy.getY();
            float norm = (float)Math.sqrt(Math.pow(delta_x, 2) + Math.pow(delta_y, 2));
            
			projectile = new Projectile(enemy.getX(),
					enemy.getY() + 128, 64, 64, (int)(delta_x/norm * 200) + scroll_speed, ProjectileType.FIREBALL);
			projectile.setVelocityY(delta_y/norm * 200);
			break;
		}
		// Unaimed types fly at speed on top of scroll_speed.
		case CROWSTORM:
			projectile = new Projectile(enemy.getX() + 64,
					enemy.getY(), 64, 64, scroll_speed + speed, ProjectileType.CROWSTORM);
			break;
		case CANNONBALL_WEAPON:
			projectile = new Projectile(enemy.getX() + 64,
					enemy.getY() + 112, 96, 96, scroll_speed + speed, ProjectileType.CANNONBALL_WEAPON);
			break;
		case CANNONBALL_HELMET:
			projectile = new Projectile(enemy.getX() + 64,
					enemy.getY(), 96, 96, scroll_speed + speed, ProjectileType.CANNONBALL_HELMET);
			break;
		case FIREBALL_GREEN: {
			float delta_x = bird.getX() + 192 - enemy.getX();
            float delta_y = bird.getY() - enemy.getY();
            float norm = (float)Math.sqrt(Math.pow(delta_x, 2) + Math.pow(delta_y, 2));
            
			projectile = new Projectile(enemy.getX(),
					enemy.getY() + 64, 64, 64, (int)(delta_x/norm * 300) + scroll_speed, ProjectileType.FIREBALL_GREEN);
			projectile.setVelocityY(delta_y/norm * 300);
			break;
		}
		case FIREBALL_BLUE: {
			float delta_x = bird.getX() + 192 - enemy.getX();
            float delta_y = bird.getY() - enemy.getY();
            float norm = (float)Math.sqrt(Math.pow(delta_x, 2) + Math.pow(delta_y, 2));
            
			projectile = new Projectile(enemy.getX(),
					enemy.getY() + 80, 64, 64, (int)(delta_x/norm * 300) + scroll_speed, ProjectileType.FIREBALL_BLUE);
			projectile.setVelocityY(delta_y/norm * 300);
			break;
		}
		case FIREBALL_BOSS:
			projectile = new Projectile(enemy.getX() + 32,
					enemy.getY() + 192, 96, 96, scroll_speed + speed, ProjectileType.FIREBALL_BOSS);
			break;
		case FIREBALL_BOSS_AIMED:
			projectile = new Projectile(enemy.getX() + 32,
					enemy.getY() + 192, 96, 96, scroll_speed + speed, ProjectileType.FIREBALL_BOSS_AIMED);
			break;
		case FIRESTORM:
			break;
		case FLASHFROST:
			break;
		case ICEBOLT:
			break;
		case BLIZZARD:
		case CANNONBALL_WARMACHINE:
		case JUDGEMENT:
		case MOONBLADE:
		case GASGRENADE:
			break;
		case CELESTIAL_ARROW_DRILLSHOT:
			break;
		case CELESTIAL_ARROW:
		case BLACK_ARROW:
		case ARROW:
			break;
		default:
			break;
		}
		// The enemy stored here becomes the attacker passed to getAttacked when the projectile
		// hits the bird.
		projectile.setEnemy(enemy);
		projectiles_enemy.add(projectile);
		
		return projectile;
	}
	
	/**
	 * Hits on-screen ground enemies for ten times magic attack with no knockback, sparing flying
	 * enemies and airborne jumpers. Starts the 1.8 s timer that getEarthquakeTimer reports as
	 * elapsed time.
	 */
	public void earthquake() {

		for(Enemy enemy : enemies) {
			if(enemy.getX() < gameWidth && !enemy.isFlying()
					&& (!enemy.isJumping() || !((EnemyJumping) enemy).isAirborne())
					&& !enemy.isDestroyed()) {
				enemy.getHit(BirdManager.getInstance().getMAtk() * 10, 0, true);
			}
		}
		
		earthquake_timer = 1.8f;
		world.getGameRenderer().shake(30f, 1.5f, 30);
	}

	/**
	 * Calls reduceHPPercentage(25) on on-screen enemies other than crates, traps and bosses, and
	 * sends five heal effects each worth 0.7% of the enemy's HP: HP 1000 gives five heals of 7.
	 * Starts a 2 s eclipse that doubles the moonblade soul chance.
	 */
	public void eclipse() {
		
		for(Enemy enemy : enemies) {
			if(enemy.getX() < gameWidth && !enemy.isDestroyed() && 
					enemy.getEnemyType() != EnemyType.CRATE &&
					enemy.getEnemyType() != EnemyType.TRAP &&
					enemy.getEnemyType() != EnemyType.BOSS) {
				enemy.reduceHPPercentage(25);
				for(int i = 0; i < 5; i++) {
					SpellVampEffect effect = new SpellVampEffect(
							enemy.getX() + enemy.getWidth() / 2, 
							enemy.getY() + enemy.getHeight() / 2, 
							24, 24, 0, AssetLoader.spellvamp_leech_animation, bird);
					effect.setHealAmount(enemy.getHP() * 0.35f * 0.1f * 0.2f);
					spell_effects.add(effect);	
				}
			}
		}
		
		eclipse_timer = 2f;
	}

	/**
	 * Explodes each live on-screen burning enemy through explodeEnemy.
	 */
	public void ashbringer() {
		
		for(Enemy enemy : enemies) {
			if(enemy.getX() < gameWidth && !enemy.isDestroyed() && enemy.isBurning()) {
				explodeEnemy(enemy);
			}
		}
	}
	
	/**
	 * Explodes around the bird and heals 20% of missing HP: max 500 with 200 left heals 60.
	 */
	public void phoenix() {
		explodeBird();
		float health_diff = BirdManager.getInstance().getHP() - BirdManager.getInstance().getCurrHP();
		BirdManager.getInstance().heal(health_diff * 0.2f);
	}
	
	/**
	 * Looks only at live enemies left of the screen's right edge.
	 */
	public boolean areEnemiesBurning() {
		for(Enemy enemy : enemies) {
			if(enemy.getX() < gameWidth && !enemy.isDestroyed() && enemy.isBurning()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Seconds since the earthquake started, 0 to 1.8, or -1 when none runs.
	 */
	public float getEarthquakeTimer() {
		if (earthquake_timer > 0) {
			return 1.8f - earthquake_timer;
		}
		return -1f;
	}
	
	public float getEclipseTimer() {
		return eclipse_timer;
	}
	
	/**
	 * The first call after stopLaser starts a 0.8 s charge. Once it has run out, each call hits
	 * every live on-screen enemy right of bird x + 64 that overlaps the 64 px band from bird y +
	 * 92, for half magic attack and knockback 500.
	 */
	public void startLaser() {
		if(!laser_start) {
			laser_start_timer = 0.8f;
		}
		laser_start = true;
		
		if(!(laser_start_timer > 0)) {
			for(Enemy enemy : enemies) {
				if(enemy.getX() > bird.getX() + 64 && enemy.getX() < gameWidth &&
						enemy.getY() < bird.getY() + 92 + 64 &&
						enemy.getY() + enemy.getHeight() > bird.getY() + 92 &&
						!enemy.isDestroyed()){
					enemy.getHit(BirdManager.getInstance().getMAtk() / 2f, 500, true);
				}
			}
		}
	}
	
	/**
	 * Clears laser_start, so the next startLaser charges again.
	 */
	public void stopLaser() {
		laser_start = false;
	}
	
	/**
	 * Seconds into the charge, 0 to 0.8, or -1 once it is done or never started.
	 */
	public float getLaserStartTimer() {
		if (laser_start_timer > 0) {
			return 0.8f - laser_start_timer;
		}
		return -1f;
	}
	
	/**
	 * True once a started laser has finished charging.
	 */
	public boolean isLaserTime() {
		return (!(laser_start_timer > 0) && laser_start);
	}
	
	public int getScrollSpeed() {
		return scroll_speed;
	}
	
	/**
	 * Column 0's current velocity, so it includes any dash boost.
	 */
	public float getBlockVelocityX() {
		return blockCols.get(0).getVelocityX();
	}
	
	/**
	 * Capped at 15 for callers; getKSBonus reads the uncapped value, which falls in the same tier.
	 */
	public int getKillingSpree() {
	    return killing_spree <= 15 ? killing_spree : 15; // 15 max
	}
	
	/**
	 * Restarts the spree window but leaves killing_spree_counter, so the best streak is
	 * unaffected.
	 */
	public void setKillingSpree(int value) {
	    killing_spree = value;
	    killing_spree_timer = 0;
	}

	
	/**
	 * Spree tiers: 5 kills give 1.1x, 10 give 1.25x, 15 or more give 1.5x.
	 */
	public float getKSBonus() {
	    if (killing_spree >= 15) {
		return 1.5f;
	    } else if (killing_spree >= 10) {
		return 1.25f;
	    } else if (killing_spree >= 5) {
		return 1.1f;
	    }
	    return 1f;
	}
	
	public float getDashAnimationTimer() {
		return dash_animation_timer;
	}
	
	public float getHitAnimationTimer() {
		return hit_animation_timer;
	}
	
	public boolean isHitUpAnimation() {
		return hit_up;
	}
	
	public Vector<SpellVampEffect> getSpellEffects() {
		return spell_effects;
	}
	
	public Vector<SpellExplosionEffect> getSpellExplosionEffects() {
		return spell_explosion_effects;
	}
	
	public int getTotalKills() {
	    return total_kills;
	}
	
	public boolean getStageClear() {
		return stage_clear;
	}
	
	/**
	 * Places a fixed tutorial enemy on top of column 10. It is marked completed, so
	 * updateEnemyRespawn never moves it. Column 10 exists because initBlocks builds at least 11
	 * columns.
	 */
	public void addTutorialEnemy() {
		Enemy enemy = new EnemyNormal(-200, 0, 104, 76, scroll_speed, 15, 3, 5, 0, 0, 1, 2000.0f, 1, 0, AssetLoader.hedgehog_animation, 1.0f);
		enemy.setBoundingCircle(52, 52, 52);
		enemy.setMythic(1.0f, -69);
		enemy.setCompleted(true);
		enemy.reset(blockCols.get(10).getX());
		int enemy_ground = (int) gameHeight - (blockCols.get(10).getBlockHeight() + 1) * BLOCK_WIDTH;
		enemy.setY(enemy_ground - enemy.getHeight());
		enemy.setGround(enemy_ground);
		enemies.add(enemy);
	}
	
	/**
	 * Items queued by calculateStageStats.
	 */
	public Vector<Item> getRewardItems() {
		return reward_items;
	}

}

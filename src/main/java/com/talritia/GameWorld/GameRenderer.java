/*
 * Draws one frame of the side-scrolling run with libGDX. render advances runTime while the world
 * is RUNNING and works out the walk-cycle frame. It then draws, in one SpriteBatch pass, the
 * background, decorations, terrain blocks, projectiles, enemies, the bird with its gear and buffs,
 * effects and floating numbers, and finally the HUD, stage text and tutorial prompts. Game state
 * is read each frame from GameWorld, its ScrollHandler, Bird, and the BirdManager and
 * SaveDataManager singletons. The camera is y-down, so fonts are scaled with a negative y and
 * larger y values sit lower on screen. Callers set tutorial flags, end-of-run text and screen
 * shake through the public methods, and dispose releases the batch, shape renderer and generated
 * textures.
 */
package com.talritia.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.talritia.GameObjects.Beam;
import com.talritia.GameObjects.Bird;
import com.talritia.GameObjects.BlockCol;
import com.talritia.GameObjects.DecoObject;
import com.talritia.GameObjects.Enemy;
import com.talritia.GameObjects.EnemyBoss;
import com.talritia.GameObjects.EnemyFallenKakapo;
import com.talritia.GameObjects.Grass;
import com.talritia.GameObjects.HealthBar;
import com.talritia.GameObjects.Inferno;
import com.talritia.GameObjects.Item;
import com.talritia.GameObjects.Projectile;
import com.talritia.GameObjects.ProjectileOld;
import com.talritia.GameObjects.Scarab;
import com.talritia.GameObjects.ScrollHandler;
import com.talritia.GameObjects.Scrollable;
import com.talritia.GameObjects.SpellExplosionEffect;
import com.talritia.GameObjects.SpellVampEffect;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.ItemModelEnum;
import com.talritia.Helpers.SaveDataManager;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

public class GameRenderer {
	
	private static final float DISPLAY_STAGE_TIME = 2.0f;			//display stage display for 2 sec

	private GameWorld myWorld;
	private Random r;
	private Bird bird;
	private Bird avatar;
	
	/**
	 * Font used for each entry of text_glyphs at the same index, chosen by displayText from the
	 * colour codes it is given.
	 */
	private Vector<BitmapFont> text_glyph_colors;

	/**
	 * End-of-run lines laid out by displayText; drawText shows them two at a time, entry 2i at the
	 * top and entry 2i+1 below it.
	 */
	private Vector<GlyphLayout> text_glyphs;
	/**
	 * Tutorial lines, created only when difficulty is TUTORIAL; drawTutorialText selects them by
	 * index, so their order in loadTutorialText is part of the contract.
	 */
	private Vector<GlyphLayout> tutorial_glyphs;
	/**
	 * One texture per pair of text_glyphs, drawn under that pair by drawText.
	 */
	private Vector<TextureRegion> extra_item_textures;

	
	private Grass frontGrass;
	private Grass backGrass;
	
	private int[] pixel_offset_y_normal = {20, 16, 10, -5, -7};	//sprite walk cycle y offset
	/**
	 * Robot skin walk offsets; like the normal table it has five entries, because lookups use
	 * kf_count%5.
	 */
	private int[] pixel_offset_y_robot = {9, 11, 15, 15, 12};	
	private int[] pixel_offset_y_fallen_kakapo = {0, -5, -9, -5};	//sprite walk cycle y offset
	/**
	 * Table chosen in the constructor from the skin preference; the body, helmet, weapon and laser
	 * draws add pixel_offset_y[kf_count%5] so they bob together.
	 */
	private int[] pixel_offset_y;
	/**
	 * Walk-cycle frame index and the time used to look it up; updateTimers recomputes both at the
	 * start of each render.
	 */
	private int kf_count;
	private float kf_time;
	/**
	 * Seconds of RUNNING play; it stops in any other game state, which freezes the animations
	 * driven by it.
	 */
	private float runTime;
	private float animation_time;
	/**
	 * Set once the inferno charge-up begins, so animation_time is captured only on its first
	 * active frame.
	 */
	private boolean infernoAnimation_flag;
	/**
	 * Start time of the end-of-run text sequence, captured by drawText.
	 */
	private float lastCall_runTime;
	private boolean lastCall_flag;
	private Pixmap pixmap;
	
	private int gameHeight;					//Game height
	private int gameWidth;
	private int midPointY;
	private int tutorial_num;
	
	private ScrollHandler scroller;
	private OrthographicCamera cam;
	/**
	 * Camera centre recorded after setToOrtho; updateShake returns the camera here every frame
	 * before adding any offset.
	 */
	private float baseX;
	private float baseY;
	private float radius;
	private float duration;
	/**
	 * Intensity also works as a priority: shake ignores weaker requests until updateShake resets
	 * it to 0 after the duration has elapsed.
	 */
	private float intensity;
	private float elapsed;
	private float randomAngle;
	
	
	private Animation birdAnimation;				//kakapo sprite animation
	private Animation birdNoWingAnimation;			//kakapo without valkyrie wings
	private Animation birdDashAnimation;				//kakapo dash animation
	private Animation birdPortAnimation;				//kakapo portal animation
	private Animation birdShadowAnimation;			//kakapo shadow animation
	private Animation healAnimation;				//healing animation
	private Animation<TextureRegion> iceboltAnimation;				//frostbolt spell animation
	private TextureRegion iceblock;	
	
	private Animation<TextureRegion> fireballAnimation;			//fireball sprite animation
	private Animation<TextureRegion> bgAnimation;
	private TextureRegion bg;
	private TextureRegion grass;
	
	private TextureRegion wing;						//texture for valkyrie wings
	private Beam beam;								//beam for valkyries
	private Inferno inferno;						//inferno for dragons
	private Scrollable bg_front;
	private Scrollable bg_back;
	
	private Scarab scarab;
	

	
	private HealthBar healthbar;

	private Vector<Enemy> enemies;					//vector of enemies
	private Vector<TextureRegion> item_textures;					//vector of all item textures
	
	private ProjectileOld scarab_fireball_1;
	private ProjectileOld scarab_fireball_2;
	private ProjectileOld scarab_fireball_3;
	private ProjectileOld scarab_fireball_4;
	private ProjectileOld scarab_fireball_5;
	
	private ProjectileOld fireball_helmet;		//fireball for Helmet
	private ProjectileOld fireball_weapon;		//fireball for Weapon
	private ProjectileOld fireball_ring;			//fireball for Ring
	
	private ProjectileOld icebolt_helmet;
	private ProjectileOld icebolt_weapon;
	private ProjectileOld icebolt_ring;
	
	private ArrayList<ProjectileOld> enemy_fireballs;
	
	private TextureRegion button_jump;
	private TextureRegion button_dash;
	private TextureRegion button_helmet;
	private TextureRegion button_weapon;
	private TextureRegion button_ring;
	private TextureRegion button_pause;
	
	private TextureRegion kakapo_no_animation;
	
	/**
	 * Prompt flags set through the display*Text methods; drawTutorialText gives dash priority over
	 * jump and jump over fire.
	 */
	private boolean display_jump_text;
	private boolean display_dash_text;
	private boolean display_fire_text;
	private boolean displayText_flag;
	
	private ShapeRenderer shapeRenderer;
	private SpriteBatch batcher;			//for sprites
	
	/**
	 * Holds the stage name laid out in the constructor until drawStageDisplay replaces it with
	 * STAGE CLEAR.
	 */
	private GlyphLayout stage_display_glyph;
	private GlyphLayout distance_glyph;
	/**
	 * Shared layout for damage, heal and cooldown numbers; each use calls setText right before
	 * drawing, so no value carries over between draws.
	 */
	private GlyphLayout number_glyph;
	private GlyphLayout display_glyph;
	
	/**
	 * 1x1 solid-colour textures, stretched into bars and button fills.
	 */
	private Texture blueMB;
	private Texture lightblueMB;
	private Texture purpleKSB;
	private Texture blackKSB;
	private Texture greyTex;
	private Texture greenTex;
	
	private boolean bg_animation_on;
	
	
	/**
	 * Needs a world that already holds its bird and scroller, since initGameObjects reads them
	 * right away.
	 */
	public GameRenderer(GameWorld world, int gameHeight, int midPointY, OrthographicCamera cam) {
		
		myWorld = world;
		r = new Random();
		this.gameHeight = gameHeight;
		// Width comes from ScreenManager, while the height is passed in.
		this.gameWidth = (int) ScreenManager.getInstance().getGameWidth();
		this.midPointY = midPointY;
		this.tutorial_num = SaveDataManager.getInstance().getTutorialPref();
		
		this.cam = cam;
		
		// yDown true puts the origin at the top-left, so y grows downward on screen; this is why
		// the fonts get a negative y scale.
		cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), gameHeight);
		// Stored so updateShake can snap the camera back before each shake offset.
		baseX = cam.position.x;
		baseY = cam.position.y;
		
		pixel_offset_y = pixel_offset_y_normal;
		if(SaveDataManager.getInstance().getSkinPref() == 2){
			//robot kakapo animation
			pixel_offset_y = pixel_offset_y_robot;
		}

		
		batcher = new SpriteBatch();
		// Both renderers take the camera matrix now; updateShake later refreshes the batch's copy
		// every frame.
		batcher.setProjectionMatrix(cam.combined);
		
		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setProjectionMatrix(cam.combined);

		// Each colour is a single pixel, and the draw calls stretch it to any rectangle, so one
		// tiny texture serves a whole bar.
		Pixmap pixmapBlue = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmapBlue.setColor(0, 0, 0.6f, 1);
		pixmapBlue.fill();
		
		Pixmap pixmapLightBlue = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmapLightBlue.setColor(0.6784313725f, 0.8470588235f, 0.9019607843f, 1);
		pixmapLightBlue.fill();
		
		Pixmap pixmapPurple = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmapPurple.setColor(Color.PURPLE);
		pixmapPurple.fill();
		
		Pixmap pixmapBlack = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmapBlack.setColor(Color.BLACK);
		pixmapBlack.fill();
		
		blueMB = new Texture(pixmapBlue);
		lightblueMB = new Texture(pixmapLightBlue);
		// The spree bar draws blackKSB as the full background and purpleKSB as the fill.
		purpleKSB = new Texture(pixmapPurple);
		blackKSB = new Texture(pixmapBlack);
		// A Texture uploads the pixmap's pixels when it is created, so the pixmaps can be released
		// straight away.
		pixmapBlue.dispose();
		pixmapLightBlue.dispose();
		pixmapPurple.dispose();
		pixmapBlack.dispose();
		
		Pixmap pixmapGrey = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmapGrey.setColor(0.6274509804f, 0.6274509804f, 0.6274509804f, 1);
		pixmapGrey.fill();
		
		greyTex = new Texture(pixmapGrey);
		pixmapGrey.dispose();
		
		Pixmap pixmapGreen = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmapGreen.setColor(0,1,0, 1);
		pixmapGreen.fill();
		
		greenTex = new Texture(pixmapGreen);
		pixmapGreen.dispose();
		
		// Flips glyphs for the y-down camera at full size, the scale the stage name below is laid
		// out with.
		AssetLoader.font_kabel.getData().setScale(1, -1);
		
		stage_display_glyph = new GlyphLayout();
		// Normal stages are counted from zero and shown from one, so stage 0 reads "Stage 1"; the
		// negative stage values -1 to -4 are special modes with fixed titles.
		String stage_display_string = "Stage " + Integer.toString(BirdManager.getInstance().getStage()+1);
		if(BirdManager.getInstance().getStage() == -1){
			stage_display_string = "HEDGEHOG MASSACRE";
		}
		if(BirdManager.getInstance().getStage() == -2){
			stage_display_string = "WARTHOG STAMPEDE";
		}
		if(BirdManager.getInstance().getStage() == -3){
			stage_display_string = "DRAGON SLAYER";
		}
		if(BirdManager.getInstance().getStage() == -4){
			stage_display_string = "KAKAPO RACING";
		}
		stage_display_glyph.setText(AssetLoader.font_kabel, stage_display_string);
		
		distance_glyph = new GlyphLayout();
		number_glyph = new GlyphLayout();
		display_glyph = new GlyphLayout();
		
		bg_animation_on = Gdx.app.getPreferences("Settings").getBoolean("bgAnimationOn", true);
		
		// Object references come first, then the texture regions; both must exist before the first
		// render.
		initGameObjects();									//initializing game objects
		initAssets();										//initializing assets to texture regions
		
		// Tutorial glyphs are created only here, so the tutorial prompt flags must only be set in
		// TUTORIAL difficulty.
		if(BirdManager.getInstance().getDifficulty() == BirdManager.Difficulty.TUTORIAL){
			loadTutorialText();
		}
		
	}
		
	/*
	 * Game Setup
	 */
	
	private void initGameObjects() {
		// Caches the objects the draw methods query every frame; the new HealthBar supplies the
		// green and red health bar textures.
		bird = myWorld.getBird();
		avatar = bird.getAvatar();
		scroller = myWorld.getScroller();
		frontGrass = scroller.getFrontGrass();
		backGrass = scroller.getBackGrass();
		enemies = scroller.getEnemies();

		healthbar = new HealthBar();
		bg_front = scroller.getBgFront();
		bg_back = scroller.getBgBack();
		animation_time = 0;

	}
		
	/**
	 * Copies the AssetLoader regions the draw methods use; the background follows the stage type,
	 * with GRASSLAND as the fallback for any other type.
	 */
	private void initAssets() {		
		
		//initialize texture regions

		//BG and Grass
		
		switch(BirdManager.getInstance().getStageType()){
			case GRASSLAND:
				bg = AssetLoader.bg_grassland;
				break;
			case DESERT:
				bg = AssetLoader.bg_desert;
				break;
			case GRAVEYARD:
				bg = AssetLoader.bg_graveyard;
				break;
			default:
				bg = AssetLoader.bg_grassland;
				break;
		}
		grass = AssetLoader.grass;
		bg_animation_on = false;
		
		
		//skins
		birdAnimation = AssetLoader.kakapo_animation;
		birdNoWingAnimation = AssetLoader.kakapo_animation;
		wing = AssetLoader.wing;
		
		//buffs and debuffs
		fireballAnimation = AssetLoader.fireball_animation;
		
		birdDashAnimation = AssetLoader.birdDashAnimation;
		birdPortAnimation = AssetLoader.birdPortAnimation;
		birdShadowAnimation = AssetLoader.birdShadowAnimation;
		
		//items

		bgAnimation = AssetLoader.bgAnimation;
		
		healAnimation = AssetLoader.heal_animation;
		item_textures = AssetLoader.item_textures;
		
		button_jump = AssetLoader.button_jump;
		button_dash = AssetLoader.button_dash;
		button_helmet = AssetLoader.button_helmet;
		button_weapon = AssetLoader.button_weapon;
		button_ring = AssetLoader.button_ring;
		button_pause = AssetLoader.button_pause;
		
		kakapo_no_animation = AssetLoader.bird;
		
		iceblock = AssetLoader.iceblock;
		
	}
	
	/*
	 * Draw Functions
	 */
	
	private void loadTutorialText() {
		
		// Titles are laid out at 0.15 and body lines at 0.1; GlyphLayout fixes a line's size when
		// setText runs, so the scale must be set before each setText.
		AssetLoader.font.getData().setScale(0.15f, -0.15f);
		
		
		tutorial_glyphs = new Vector<GlyphLayout>();
		
		// Level -2 is Tutorial 1 and -1 is Tutorial 2, as the title glyphs show; index 0 is the
		// title, and drawTutorialText picks later indices per prompt. Any other level leaves the
		// list empty, and the size check in drawTutorialText then draws nothing.
		if(BirdManager.getInstance().getLevel() == -2){
			
			tutorial_glyphs.add(new GlyphLayout());
			tutorial_glyphs.lastElement().setText(AssetLoader.font, "Tutorial 1");
			
			AssetLoader.font.getData().setScale(0.1f, -0.1f);
			
			tutorial_glyphs.add(new GlyphLayout());
			tutorial_glyphs.lastElement().setText(AssetLoader.font, "Your bird runs automatically");
			
			tutorial_glyphs.add(new GlyphLayout());
			tutorial_glyphs.lastElement().setText(AssetLoader.font, "Defeat enemies by striking them");
			
			tutorial_glyphs.add(new GlyphLayout());
			tutorial_glyphs.lastElement().setText(AssetLoader.font, "Defeated enemies give EXP and\nsometimes drop items.");
			
			tutorial_glyphs.add(new GlyphLayout());
			tutorial_glyphs.lastElement().setText(AssetLoader.font, "You will lose HP if your\nenemies are strong.");
			
			tutorial_glyphs.add(new GlyphLayout());
			tutorial_glyphs.lastElement().setText(AssetLoader.font, "Use the Dash ability!");
			
			tutorial_glyphs.add(new GlyphLayout());
			tutorial_glyphs.lastElement().setText(AssetLoader.font, "Dash reduces the amount of\nHP you lose but it takes\nsome time to recharge.");
			
			tutorial_glyphs.add(new GlyphLayout());
			tutorial_glyphs.lastElement().setText(AssetLoader.font, "Avoid enemies if they have\nspikes or if you are low\non health.");
			
			tutorial_glyphs.add(new GlyphLayout());
			tutorial_glyphs.lastElement().setText(AssetLoader.font, "Use the Jump ability!");
		
		}else if(BirdManager.getInstance().getLevel() == -1){
			
			tutorial_glyphs.add(new GlyphLayout());
			tutorial_glyphs.lastElement().setText(AssetLoader.font, "Tutorial 2");
			
			AssetLoader.font.getData().setScale(0.1f, -0.1f);
			
			tutorial_glyphs.add(new GlyphLayout());
			tutorial_glyphs.lastElement().setText(AssetLoader.font, "The special abilities of your\nitems can help you.");
			
			tutorial_glyphs.add(new GlyphLayout());
			tutorial_glyphs.lastElement().setText(AssetLoader.font, "Use the ProjectileOld ability!");
			
			tutorial_glyphs.add(new GlyphLayout());
			tutorial_glyphs.lastElement().setText(AssetLoader.font, "ProjectileOld can weaken or even\ndefeat your enemies.");
			
			tutorial_glyphs.add(new GlyphLayout());
			tutorial_glyphs.lastElement().setText(AssetLoader.font, "You can also use your skills\nmid-air.");
			
			tutorial_glyphs.add(new GlyphLayout());
			tutorial_glyphs.lastElement().setText(AssetLoader.font, "Use the Jump ability!");
			
			tutorial_glyphs.add(new GlyphLayout());
			tutorial_glyphs.lastElement().setText(AssetLoader.font, "Use the Dash ability!");

		}

	}

	/**
	 * Draws the front and back grass strips at the positions and sizes the ScrollHandler gives
	 * them.
	 */
	private void drawGrass() {
		batcher.draw(grass, frontGrass.getX(), frontGrass.getY(),
				frontGrass.getWidth(), frontGrass.getHeight());
		batcher.draw(grass, backGrass.getX(), backGrass.getY(),
				backGrass.getWidth(), backGrass.getHeight());		
		
	}
	
	/**
	 * Draws each live enemy with its status tint, fallen-kakapo gear, frozen and burning overlays
	 * and a health bar; a destroyed enemy shows only its dropped item while isItemToDisplay holds.
	 * Each enemy's own frame comes from its own run time, while the overlays and gear use the
	 * renderer's runTime.
	 */
	private void drawEnemies(float runTime) {
		for(int i = 0; i< enemies.size(); i++){
			if(!enemies.get(i).isDestroyed()){
				
				//special colors
				Color color_old = batcher.getColor().cpy();
				if(enemies.get(i).isImmune()){
					batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 0.5f);
				}
				// Later tints replace earlier ones: poison sets full green at alpha 1, undoing the
				// immune half alpha, and an enraged boss turns red over both.
				if(enemies.get(i).isPoisoned()){
					batcher.setColor(Color.GREEN);
				}
				if(enemies.get(i).getEnemyType() == Enemy.EnemyType.BOSS && ((EnemyBoss) enemies.get(i)).isEnraged()){
					batcher.setColor(Color.RED);
				}
				
				
				//sprite
				batcher.draw(enemies.get(i).getAnimation().getKeyFrame(enemies.get(i).getRunTime()), enemies.get(i).getX(), enemies.get(i).getY(),
						enemies.get(i).getWidth(), enemies.get(i).getHeight());
				
				// kf_cnt follows the shared fallen kakapo animation, and %4 keeps it within the
				// four entries of pixel_offset_y_fallen_kakapo.
				if(enemies.get(i).getEnemyType() == Enemy.EnemyType.FALLEN_KAKAPO){
					int kf_cnt = AssetLoader.fallen_kakapo_animation.getKeyFrameIndex(enemies.get(i).getRunTime());
					//draw helmet and weapon for fallen kakapo
					Item helmet = ((EnemyFallenKakapo) enemies.get(i)).getHelmet();
					if(helmet != null){
						// A negative width drawn from the right edge mirrors the helmet
						// horizontally; the weapon below is mirrored the same way.
						batcher.draw(helmet.getAnimation().getKeyFrame(runTime), enemies.get(i).getX() + enemies.get(i).getWidth(), enemies.get(i).getY() + pixel_offset_y_fallen_kakapo[kf_cnt%4], -enemies.get(i).getWidth(), enemies.get(i).getHeight());
					}
					Item weapon = ((EnemyFallenKakapo) enemies.get(i)).getWeapon();
					if(weapon != null){
						// During the first 0.3 of the hit timer the weapon swings: hit_count is
						// timer*10, so 0.25 gives frame 2, and the item's rotation for that frame
						// is halved.
						if(((EnemyFallenKakapo) enemies.get(i)).getHitAnimationTimer() < 0.3f){
							int hit_count = (int) (((EnemyFallenKakapo) enemies.get(i)).getHitAnimationTimer()*10);
							if(((EnemyFallenKakapo) enemies.get(i)).isHitUpAnimation()){
								batcher.draw(weapon.getAnimation().getKeyFrame(runTime), enemies.get(i).getX() + enemies.get(i).getWidth(), enemies.get(i).getY() + pixel_offset_y_fallen_kakapo[kf_cnt%4], weapon.getRotationCenterX(), weapon.getRotationCenterY(), -enemies.get(i).getWidth(), enemies.get(i).getHeight(), 1.0f, 1.0f, weapon.getRotationUp(hit_count%5)/2);
							}else{
								batcher.draw(weapon.getAnimation().getKeyFrame(runTime), enemies.get(i).getX() + enemies.get(i).getWidth(), enemies.get(i).getY() + pixel_offset_y_fallen_kakapo[kf_cnt%4], weapon.getRotationCenterX(), weapon.getRotationCenterY(), -enemies.get(i).getWidth(), enemies.get(i).getHeight(), 1.0f, 1.0f, weapon.getRotationDown(hit_count%5)/2);
							}
						}else{
							batcher.draw(weapon.getAnimation().getKeyFrame(runTime), enemies.get(i).getX() + enemies.get(i).getWidth(), enemies.get(i).getY() + pixel_offset_y_fallen_kakapo[kf_cnt%4], -enemies.get(i).getWidth(), enemies.get(i).getHeight());
						}
					}
				}
				batcher.setColor(color_old);
				
				// Overlays are translucent: ice at 0.7 alpha over the whole body, fire at 0.9 over
				// the lower middle quarter of the box, each putting alpha back to 1 afterwards.
				if(enemies.get(i).isFrozen()){
					batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 0.7f);
					batcher.draw(AssetLoader.ice_animation.getKeyFrame(runTime), enemies.get(i).getX(), enemies.get(i).getY(), enemies.get(i).getWidth(), enemies.get(i).getHeight());
					batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1.0f);
				}
				
				if(enemies.get(i).isBurning()){
					batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 0.9f);
					batcher.draw(AssetLoader.burn_animation.getKeyFrame(runTime), enemies.get(i).getX() + enemies.get(i).getWidth()/4, enemies.get(i).getY() + enemies.get(i).getHeight()/2, enemies.get(i).getWidth()/2, enemies.get(i).getHeight()/2);
					batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1.0f);
				}
	        	
				//healthbar
				if(enemies.get(i).getEnemyType() != Enemy.EnemyType.TRAP){
					batcher.draw(healthbar.getGreenHB(), enemies.get(i).getX(), enemies.get(i).getY() - 15, enemies.get(i).getWidth(), 10);
					int barWidth = enemies.get(i).getWidth();
					float healthPercent = (enemies.get(i).getCurrHP()/enemies.get(i).getHP());
					int len = (int) ((1.0f - healthPercent) * barWidth);
					batcher.draw(healthbar.getRedHB(), enemies.get(i).getX(), enemies.get(i).getY() - 15, len, 10);
				}
			}else{
				// isItemToDisplay decides whether a destroyed enemy leaves its drop visible at its
				// last position.
				if(enemies.get(i).isItemToDisplay()){
					batcher.draw(enemies.get(i).getItem().getTexture(), enemies.get(i).getX(), enemies.get(i).getY(), enemies.get(i).getWidth(), enemies.get(i).getHeight());
				}
			}
		}
	}
	
	/**
	 * Shows the last hit on an enemy while its damage timer is positive: crits in red at full
	 * size, other hits in orange at half size. The number is centred horizontally and sits
	 * timer*100 pixels above the enemy's vertical middle, so a timer of 0.2 puts it 20 above.
	 */
	private void drawDmgNumbers(Enemy enemy) {
		//dmg taken
		AssetLoader.font_kabel.setColor(1, 0, 0, 1);
		if(enemy.getDmgTaken() > 0 && enemy.getDmgTakenTimer() > 0){
			if(enemy.gotCrit()){
				AssetLoader.font_kabel.getData().setScale(1, -1);
			}
			else{
				AssetLoader.font_kabel.setColor(1, 0.5f, 0, 1);
				AssetLoader.font_kabel.getData().setScale(0.5f, -0.5f);
			}
			number_glyph.setText(AssetLoader.font_kabel, Integer.toString(enemy.getDmgTaken()));
			AssetLoader.font_kabel.draw(batcher, number_glyph, enemy.getX() + (enemy.getWidth()-number_glyph.width)/2.0f, enemy.getY() + enemy.getHeight()/2 - enemy.getDmgTakenTimer() * 100.0f);
		}
		
		// Colour is reset but the scale is left as set; the text draws that follow set their own
		// scale first.
		AssetLoader.font_kabel.setColor(Color.WHITE);
	}
	
	/**
	 * Same as drawDmgNumbers but for the bird; 128 is the width drawBird draws the body at, so the
	 * number centres on the sprite.
	 */
	private void drawDmgNumbersBird() {
		//dmg taken
		AssetLoader.font_kabel.setColor(1, 0, 0, 1);
		if(bird.getDmgTaken() > 0 && bird.getDmgTakenTimer() > 0){
			if(bird.gotCrit()){
				AssetLoader.font_kabel.getData().setScale(1, -1);
			}
			else{
				AssetLoader.font_kabel.setColor(1, 0.5f, 0, 1);
				AssetLoader.font_kabel.getData().setScale(0.5f, -0.5f);
			}
			number_glyph.setText(AssetLoader.font_kabel, Integer.toString(bird.getDmgTaken()));
			AssetLoader.font_kabel.draw(batcher, number_glyph, bird.getX() + (128.0f-number_glyph.width)/2.0f, bird.getY() + bird.getHeight()/2.0f - bird.getDmgTakenTimer() * 100.0f);
		}
		
		AssetLoader.font_kabel.setColor(Color.WHITE);
	}
	
	/**
	 * While a heal is pending, plays the heal animation over the bird until it finishes and shows
	 * the amount in green, at full size on a crit heal. The number moves timer*50 pixels down from
	 * the bird's middle, the opposite direction to damage numbers.
	 */
	private void drawHealNumbersBird() {
		//healing
		AssetLoader.font_kabel.setColor(0, 0.6f, 0, 1);
		AssetLoader.font_kabel.getData().setScale(0.5f, -0.5f);

		if(bird.getHealTaken() > 0 && bird.getHealTakenTimer() > 0){
			if(bird.gotCritHeal()){
				AssetLoader.font_kabel.getData().setScale(1, -1);
			}
			else{
				AssetLoader.font_kabel.getData().setScale(0.5f, -0.5f);
			}
			if(!AssetLoader.heal_animation.isAnimationFinished(bird.getHealTakenTimer())){	
				batcher.draw(AssetLoader.heal_animation.getKeyFrame(bird.getHealTakenTimer()), bird.getX() + 19.0f, bird.getY() + (bird.getHeight()-130.0f)/2.0f, 90, 130);
			}
			number_glyph.setText(AssetLoader.font_kabel, Integer.toString(bird.getHealTaken()));
	    	AssetLoader.font_kabel.draw(batcher, number_glyph, bird.getX() + (128.0f-number_glyph.width)/2.0f, bird.getY() + bird.getHeight()/2.0f + bird.getHealTakenTimer() * 50.0f);	
    	}
    	
    	AssetLoader.font_kabel.setColor(Color.WHITE);
	}
	
	/**
	 * A simpler enemy pass: animated enemies use the renderer's runTime, while non-animated or
	 * frozen ones draw their static model, and frozen ones get a half-transparent ice block 2
	 * pixels larger on each side. Bars are 3 high and 4 above the enemy, and drops come from
	 * item_textures by model ordinal at a quarter of their region size, aligned with the enemy's
	 * bottom edge.
	 */
	private void drawEnemiesOld(float runTime) {
		for(int i = 0; i< enemies.size(); i++){
			if(!enemies.get(i).isDestroyed()){
				if(enemies.get(i).isAnimated() && !enemies.get(i).isFrozen()){
					batcher.draw(enemies.get(i).getAnimation().getKeyFrame(runTime), enemies.get(i).getX(), enemies.get(i).getY(),
						enemies.get(i).getWidth(), enemies.get(i).getHeight());
				}else{
					batcher.draw(enemies.get(i).getModel(), enemies.get(i).getX(), enemies.get(i).getY(), enemies.get(i).getWidth(), enemies.get(i).getHeight());
					if(enemies.get(i).isFrozen()){
						batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 0.5f);
						batcher.draw(iceblock, enemies.get(i).getX()-2.0f, enemies.get(i).getY()-2.0f, enemies.get(i).getWidth()+4, enemies.get(i).getHeight()+4);
						batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1.0f);
					}
				}	
	        	//healthbar
				batcher.draw(healthbar.getGreenHB(), enemies.get(i).getX(), enemies.get(i).getY() - 4, enemies.get(i).getWidth(), 3);
				int barWidth = enemies.get(i).getWidth();
				float healthPercent = (enemies.get(i).getCurrHP()/enemies.get(i).getHP());
				int len = (int) ((1.0f - healthPercent) * barWidth);
				batcher.draw(healthbar.getRedHB(), enemies.get(i).getX(), enemies.get(i).getY() - 4, len, 3);
			
			}else{
				if(enemies.get(i).isItemToDisplay()){
                    batcher.draw(item_textures.get(enemies.get(i).getItem().getModel().ordinal()), enemies.get(i).getX(),
                            enemies.get(i).getY() + enemies.get(i).getHeight() - item_textures.get(enemies.get(i).getItem().getModel().ordinal()).getRegionHeight()/4, item_textures.get(enemies.get(i).getItem().getModel().ordinal()).getRegionWidth()/4, item_textures.get(enemies.get(i).getItem().getModel().ordinal()).getRegionHeight()/4);
				}
			}
		}
	}
	
	/**
	 * Draws the HUD at positions measured from gameWidth and gameHeight: jump and dash buttons in
	 * the bottom corners, item buttons to the left of dash, pause, HP/MP bars and the killing
	 * spree bar. A cooldown shows as a grey tint plus the seconds left, rounded half up to one
	 * decimal.
	 */
	private void drawUI() {
		//draw buttons
		AssetLoader.font_kabel.getData().setScale(0.5f, -0.5f);
		
		//Jump Button
		if(bird.isPreparingJump()){
			batcher.draw(greenTex, 62, gameHeight - 167 + 17, 36, 42);
			batcher.draw(greyTex, 62, gameHeight - 167 + 17, 36, 42*(bird.getJumpTimer()/0.5f));
		}else{
			batcher.draw(greyTex, 62, gameHeight - 167 + 17, 36, 42);
		}
		
		// Exhausted wins over flight, which wins over the default button sprite.
		if(bird.isExhausted()){
			batcher.draw(AssetLoader.mbutton_jump_3, 20, gameHeight - 167, 120, 167);
		}else if(bird.isFlyPossible()){
			batcher.draw(AssetLoader.mbutton_jump_2, 20, gameHeight - 167, 120, 167);
		}else{
			batcher.draw(AssetLoader.mbutton_jump_1, 20, gameHeight - 167, 120, 167);
		}
		
		//Dash Button
		if(bird.getDashCd() < Bird.BIRD_DASH_CD && bird.getDashCd() > 0){
			batcher.setColor(Color.GRAY);
			batcher.draw(AssetLoader.mbutton_dash, gameWidth - 20 - 120, gameHeight - 120, 120, 120);
			// new BigDecimal(float) keeps the float's exact binary value, so 1.26f, stored just
			// under 1.26, still rounds half up to 1.3.
			BigDecimal num_to_display = new BigDecimal(bird.getDashCd()).setScale(1, BigDecimal.ROUND_HALF_UP);
			number_glyph.setText(AssetLoader.font_kabel, num_to_display.toString());
	    	AssetLoader.font_kabel.draw(batcher, number_glyph, gameWidth - 20 - (number_glyph.width + 120.0f)/2.0f, gameHeight - (100.0f - number_glyph.height)/2.0f);
	    	batcher.setColor(Color.WHITE);
		}else{
			batcher.draw(AssetLoader.mbutton_dash, gameWidth - 20 - 120, gameHeight - 120, 120, 120);
		}
		
		//pause button
		if(tutorial_num == 0){
			batcher.draw(button_pause, 0, 0, 57, 57);
		}
		
		//Ring Button
		if(BirdManager.getInstance().getRing() != null && BirdManager.getInstance().getRing().getSkill() != Item.Skill.NONE){
			if(BirdManager.getInstance().getRing().getCDLeft() > 0){
				batcher.setColor(Color.GRAY);
				batcher.draw(AssetLoader.mbutton_ring, gameWidth - 140 - 100, gameHeight - 100, 100, 100);
				batcher.setColor(Color.WHITE);
				BigDecimal num_to_display = new BigDecimal(BirdManager.getInstance().getRing().getCDLeft()).setScale(1, BigDecimal.ROUND_HALF_UP);
				number_glyph.setText(AssetLoader.font_kabel, num_to_display.toString());
		    	AssetLoader.font_kabel.draw(batcher, number_glyph, gameWidth - 140 - (number_glyph.width + 100.0f)/2.0f, gameHeight - (100 - number_glyph.height)/2.0f);
			}else{
				batcher.draw(AssetLoader.mbutton_ring, gameWidth - 140 - 100, gameHeight - 100, 100, 100);
			}
		}else{
			batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 0.5f);
			batcher.draw(AssetLoader.mbutton_ring, gameWidth - 140 - 100, gameHeight - 100, 100, 100);
			batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1.0f);
		}
		
		//Weapon Button
		if(BirdManager.getInstance().getWeapon() != null && BirdManager.getInstance().getWeapon().getSkill() != Item.Skill.NONE){
			if(BirdManager.getInstance().getWeapon().getCDLeft() > 0){
				batcher.setColor(Color.GRAY);
				batcher.draw(AssetLoader.mbutton_weapon, gameWidth - 140 - 200, gameHeight - 100, 100, 100);
				batcher.setColor(Color.WHITE);
				BigDecimal num_to_display = new BigDecimal(BirdManager.getInstance().getWeapon().getCDLeft()).setScale(1, BigDecimal.ROUND_HALF_UP);
				number_glyph.setText(AssetLoader.font_kabel, num_to_display.toString());
		    	AssetLoader.font_kabel.draw(batcher, number_glyph, gameWidth - 240 - (number_glyph.width + 100.0f)/2.0f, gameHeight - (100 - number_glyph.height)/2.0f);
			}else{
				batcher.draw(AssetLoader.mbutton_weapon, gameWidth - 140 - 200, gameHeight - 100, 100, 100);
			}
		}else{
			batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 0.5f);
			batcher.draw(AssetLoader.mbutton_weapon, gameWidth - 140 - 200, gameHeight - 100, 100, 100);
			batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1.0f);
		}
		
		//Helmet Button
		if(BirdManager.getInstance().getHelmet() != null && BirdManager.getInstance().getHelmet().getSkill() != Item.Skill.NONE){
			if(BirdManager.getInstance().getHelmet().getCDLeft() > 0){
				batcher.setColor(Color.GRAY);
				batcher.draw(AssetLoader.mbutton_helmet, gameWidth - 140 - 300, gameHeight - 100, 100, 100);
				batcher.setColor(Color.WHITE);
				BigDecimal num_to_display = new BigDecimal(BirdManager.getInstance().getHelmet().getCDLeft()).setScale(1, BigDecimal.ROUND_HALF_UP);
				number_glyph.setText(AssetLoader.font_kabel, num_to_display.toString());
		    	AssetLoader.font_kabel.draw(batcher, number_glyph, gameWidth - 340 - (number_glyph.width + 100.0f)/2.0f, gameHeight - (100-number_glyph.height)/2.0f);
			}else{
				batcher.draw(AssetLoader.mbutton_helmet, gameWidth - 140 - 300, gameHeight - 100, 100, 100);
			}
		}else{
			batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 0.5f);
			batcher.draw(AssetLoader.mbutton_helmet, gameWidth - 140 - 300, gameHeight - 100, 100, 100);
			batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1.0f);
		}
		
		//HP Mana bar
		batcher.draw(healthbar.getGreenHB(), 11, 100, 15, 300);
		batcher.draw(healthbar.getRedHB(), 11, 100, 15, 300 * (1-(BirdManager.getInstance().getCurrHP()/BirdManager.getInstance().getHP())));
		batcher.draw(blueMB, 31, 100, 15, 300);
		batcher.draw(lightblueMB, 31, 100, 15, 300 * (1-(BirdManager.getInstance().getCurrMP()/BirdManager.getInstance().getMP())));
		batcher.draw(AssetLoader.health_bar, 0, 75, 57, 350);
		
		//Killing Spree Bar
		batcher.draw(blackKSB, gameWidth/4 - 150, 10, 210, 15);
		// Fill width is 210*spree/15, so a spree of 6 fills 84 pixels and 15 fills the bar; labels
		// appear at 5, 10 and 15, and the highest threshold reached wins.
		if(scroller.getKillingSpree() > 0){
			batcher.draw(purpleKSB, gameWidth/4 - 150, 10, 210 * (scroller.getKillingSpree()/15.0f), 15);
			
			AssetLoader.font_kabel.setColor(0.8f, 0.0f, 0.0f, 1);
			AssetLoader.font_kabel.getData().setScale(0.8f, -0.8f);
			if(scroller.getKillingSpree() >= 15){
				display_glyph.setText(AssetLoader.font_kabel, "EXTINCTION");
		    	AssetLoader.font_kabel.draw(batcher, display_glyph, (ScreenManager.getInstance().getGameWidth()-display_glyph.width)/2.0f, 70.0f);
			}else if(scroller.getKillingSpree() >= 10){
				display_glyph.setText(AssetLoader.font_kabel, "MAYHEM");
		    	AssetLoader.font_kabel.draw(batcher, display_glyph, (ScreenManager.getInstance().getGameWidth()-display_glyph.width)/2.0f, 70.0f);
			}else if(scroller.getKillingSpree() >= 5){
				display_glyph.setText(AssetLoader.font_kabel, "HAVOC");
		    	AssetLoader.font_kabel.draw(batcher, display_glyph, (ScreenManager.getInstance().getGameWidth()-display_glyph.width)/2.0f, 70.0f);
			}
			AssetLoader.font_kabel.setColor(Color.WHITE);
		}
		// The frame is drawn after the fill, 9 left and 7 up and larger than the bar, so it
		// encloses it.
		batcher.draw(AssetLoader.rage_bar, gameWidth/4 - 159, 3, 227, 29);
		
		
	}
	
	//Draw debugging elements
	private void drawDebug() {
		// Labels each block column with its index and cliff count near the bottom of the screen.
		AssetLoader.font_kabel.getData().setScale(0.3f, -0.3f);
		int i = 0;
		for(BlockCol blockCol : scroller.getBlockCols()){
			AssetLoader.font_kabel.draw(batcher, ""+i, blockCol.getX(), gameHeight - 64);
			AssetLoader.font_kabel.draw(batcher, ""+blockCol.getCliffCount(), blockCol.getX(), gameHeight - 24);
			i++;
		}
		
	}
	
	
	/**
	 * Starts the frame's SpriteBatch and turns blending off so the opaque background overwrites
	 * the cleared screen; render calls it first and re-enables blending right after, and the batch
	 * stays open until render ends it.
	 */
	private void drawBg(float runTime){
		
		batcher.begin();
		batcher.disableBlending();
		// The same image, or animation frame, is drawn at both scrolling background positions.
		if(bg_animation_on){
			batcher.draw(bgAnimation.getKeyFrame(runTime), bg_front.getX(), bg_front.getY(), bg_front.getWidth(), bg_front.getHeight());
			batcher.draw(bgAnimation.getKeyFrame(runTime), bg_back.getX(), bg_back.getY(), bg_back.getWidth(), bg_back.getHeight());
		}
		else{
			batcher.draw(bg, bg_front.getX(), bg_front.getY(), bg_front.getWidth(), bg_front.getHeight());
			batcher.draw(bg, bg_back.getX(), bg_back.getY(), bg_back.getWidth(), bg_back.getHeight());
		}
	}
	
	/**
	 * Draws the bird in layers: optional robot wheel, body, helmet, weapon pose, hit slash, then
	 * buffs and heal and damage numbers. Body and gear share the walk offset
	 * pixel_offset_y[kf_count%5] and the bird's rotation, so they move as one.
	 */
	private void drawBird(float runTime){
		
		
		// Ghost mode halves alpha for everything drawn until the reset near the end; the item
		// alpha changes below are skipped in ghost mode so the half alpha is kept.
		if(bird.isGhost()){            
            batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 0.5f);
		}

        Animation<TextureRegion> kakapo;
        TextureRegion wing_black;
        
        // When the avatar double is visible the body uses the shadow animation; otherwise it uses
        // the normal animation.
        if(avatar.getVisible()){                       //draw shadow double
            kakapo = birdShadowAnimation;
            wing_black = AssetLoader.wing_black;
        }else if(scroller.isDashing()){
            kakapo = birdAnimation;
        }else{
            kakapo = birdAnimation;
        }

		//if robot kakapo wheel animation set:
        if(SaveDataManager.getInstance().getSkinPref() == 2){
            batcher.draw(AssetLoader.robot_wheel_animation.getKeyFrame(0.0f), bird.getX()+68-12, bird.getY()+192-24, 12, 12, 24, 24, 1, 1, 2*360*runTime%360);
        }

        
        // The body is a 128 square rotated about its centre (64,64), drawn 64 below bird.getY()
        // plus the walk offset; kf_time holds the frame still in the air or while dashing.
        batcher.draw(kakapo.getKeyFrame(kf_time), bird.getX(), bird.getY() + pixel_offset_y[kf_count%5] + 64, 64, 64, 128, 128, 1, 1, bird.getRotation());
        
        
        if(BirdManager.getInstance().getHelmet() != null){
			Item helmet = BirdManager.getInstance().getHelmet();
			if(!bird.isGhost()){
				batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, BirdManager.getInstance().getHelmet().getAlpha());
			}
			// The helmet's origin y is pixel_offset_y[0]+128, taken from the first walk frame, so
			// the pivot does not move with the bob.
			batcher.draw(helmet.getAnimation().getKeyFrame(runTime), bird.getX(), bird.getY() + pixel_offset_y[kf_count%5] - 20, 64, pixel_offset_y[0] + 128, bird.getWidth(), bird.getHeight(), 1, 1, bird.getRotation());
			if(!bird.isGhost()){
				batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1.0f);
			}
		}
        
        //Weapon custom offset values
        Animation<TextureRegion> hit_up = AssetLoader.hit_up_animation;
        Animation<TextureRegion> hit_down = AssetLoader.hit_down_animation;
        if(BirdManager.getInstance().getWeapon() != null){
        	Item weapon = BirdManager.getInstance().getWeapon();
        	hit_up = weapon.getHitUpAnimation();
        	hit_down = weapon.getHitDownAnimation();
        	if(!bird.isGhost()){            
	            batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, BirdManager.getInstance().getWeapon().getAlpha());
			}
        	// Weapon pose priority: charge-up shows the dash pose with an arrow charge effect,
        	// then dash, then a running hit animation, then the idle walk pose.
        	if(!bird.isScythespinning()){
				if(weapon.getChargeUpTimer() > 0){
					batcher.draw(BirdManager.getInstance().getWeapon().getAnimation().getKeyFrame(runTime), bird.getX() + weapon.getOffsetXDash(), bird.getY() + pixel_offset_y[kf_count%5] - 20, weapon.getRotationCenterX(), weapon.getRotationCenterY(), bird.getWidth(), bird.getHeight(), 1, 1, weapon.getRotationDash());
					batcher.draw(AssetLoader.arrow_charge_animation.getKeyFrame(runTime), bird.getX() + 64, bird.getY() + 64 + pixel_offset_y[kf_count%5] - 20, weapon.getRotationCenterX(), weapon.getRotationCenterY(), 100, 100, 1, 1, weapon.getRotationDash());
				}else if(scroller.isDashing()){
					batcher.draw(BirdManager.getInstance().getWeapon().getAnimation().getKeyFrame(runTime), bird.getX() + weapon.getOffsetXDash(), bird.getY() + weapon.getOffsetYDash(), weapon.getRotationCenterX(), weapon.getRotationCenterY(), bird.getWidth(), bird.getHeight(), 1, 1, weapon.getRotationDash());
				}
				else if(!AssetLoader.hit_up_animation.isAnimationFinished(scroller.getHitAnimationTimer())){		//pickaxe hitting animation
					// Pose frames come from the shared hit_up_animation's frame index even when
					// the weapon has its own slash, and %5 keeps the index in 0 to 4, as for walk
					// frames.
					int hit_count = AssetLoader.hit_up_animation.getKeyFrameIndex(scroller.getHitAnimationTimer());
					if(scroller.isHitUpAnimation()){
						batcher.draw(BirdManager.getInstance().getWeapon().getAnimation().getKeyFrame(runTime), bird.getX() + weapon.getOffsetXUp(hit_count%5), bird.getY() + pixel_offset_y[kf_count%5] - 20, weapon.getRotationCenterX(), weapon.getRotationCenterY(), bird.getWidth(), bird.getHeight(), 1, 1, weapon.getRotationUp(hit_count%5));
					}else{
						batcher.draw(BirdManager.getInstance().getWeapon().getAnimation().getKeyFrame(runTime), bird.getX() + weapon.getOffsetXDown(hit_count%5), bird.getY() + pixel_offset_y[kf_count%5] - 20, weapon.getRotationCenterX(), weapon.getRotationCenterY(), bird.getWidth(), bird.getHeight(), 1, 1, weapon.getRotationDown(hit_count%5));
					}
				}else{
					batcher.draw(BirdManager.getInstance().getWeapon().getAnimation().getKeyFrame(runTime), bird.getX() + weapon.getOffsetX(kf_count%5), bird.getY() + pixel_offset_y[kf_count%5] - 20, weapon.getRotationCenterX(), weapon.getRotationCenterY(), bird.getWidth(), bird.getHeight(), 1, 1, weapon.getRotation(kf_count%5));
				}
			}else{		//valkyrie scythespin animation
				// The spin angle is the scythespin timer times 1080 degrees, three turns per unit:
				// a timer of 0.1 gives 108 degrees about the sprite's centre.
				batcher.draw(weapon.getAnimation().getKeyFrame(kf_time), bird.getX(), bird.getY() + pixel_offset_y[kf_count%5] - 20, bird.getWidth()/2.0f, bird.getHeight()/2.0f, bird.getWidth(), bird.getHeight(), 1, 1, bird.getScythespinTimer()*360.0f*3%360);
			}
			
        }

        
        // The slash is drawn in front of the bird while the hit timer is within hit_up's length;
        // during a spin the down slash is always used.
        if(!hit_up.isAnimationFinished(scroller.getHitAnimationTimer())){
			if(scroller.isHitUpAnimation() && !bird.isScythespinning()){
				batcher.draw(hit_up.getKeyFrame(scroller.getHitAnimationTimer()), bird.getX() + 76, bird.getY() + 64, 96, 128);
			}
			else{
				batcher.draw(hit_down.getKeyFrame(scroller.getHitAnimationTimer()), bird.getX() + 76, bird.getY() + 64, 96, 128);
			}
		}

        // Restores full alpha after ghost or item alpha, so buffs and numbers draw opaque.
        batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1.0f);

        // Heal numbers are drawn before damage numbers, so damage text lies on top when both show.
        drawBuffs(runTime);
        
        drawHealNumbersBird();
		drawDmgNumbersBird();
        
	}
	
	/**
	 * Buff tokens stack down a 40-pixel column left of the bird, and buff_cnt counts those already
	 * drawn: with only vampire and runeheal active they land at y+0 and y+40. Firebird and icebird
	 * effects are drawn over the bird itself and take no slot.
	 */
	private void drawBuffs(float runTime){

		int buff_cnt = 0;

		//Berserk token
		if(bird.isBerserk()){
			batcher.draw(AssetLoader.berserk_animation.getKeyFrame(runTime), bird.getX()-40, bird.getY() + 0, 40, 40);
			buff_cnt++;
		}

		//Vampire token
		if(bird.isVampire()){
			batcher.draw(AssetLoader.vampire_animation.getKeyFrame(runTime), bird.getX()-40, bird.getY() + buff_cnt*40, 40, 40);
			buff_cnt++;
		}

		//Bloodrune
		if(bird.isBloodrune()){
			batcher.draw(AssetLoader.bloodrune_animation.getKeyFrame(runTime), bird.getX()-40, bird.getY() + buff_cnt*40, 40, 40);
			buff_cnt++;
		}

		//Runeheal
		if(bird.isRuneheal()){
			batcher.draw(AssetLoader.runeheal_animation.getKeyFrame(runTime), bird.getX()-40, bird.getY() + buff_cnt*40, 40, 40);
			buff_cnt++;
		}

		//Firebird
		if(bird.isFirebird()){
			batcher.draw(AssetLoader.fire_special_animation.getKeyFrame(runTime), bird.getX()-39.0f, bird.getY() + 128.0f, 206.0f, 80.0f);
		}

		//Icebird
		if(bird.isIcebird()){
			batcher.draw(AssetLoader.ice_special_animation.getKeyFrame(runTime), bird.getX(), bird.getY(), 192.0f, 192.0f);
		}
	}
	
	/**
	 * Draws the visible item-slot fireballs at 8x6, the scarab fireballs rotated 45 degrees, and
	 * every entry of enemy_fireballs rotated 180 degrees.
	 */
	private void drawFireball(float runTime) {
		//draw fireball of dmg item slots
		if(fireball_helmet.getVisible()){
			batcher.draw(fireballAnimation.getKeyFrame(runTime), fireball_helmet.getX(), fireball_helmet.getY(), 8, 6);
		}
		if(fireball_weapon.getVisible()){
			batcher.draw(fireballAnimation.getKeyFrame(runTime), fireball_weapon.getX(), fireball_weapon.getY(), 8, 6);
		}
		if(fireball_ring.getVisible()){
			batcher.draw(fireballAnimation.getKeyFrame(runTime), fireball_ring.getX(), fireball_ring.getY(), 8, 6);
		}
		
		if(scarab_fireball_1.getVisible()){
			batcher.draw(fireballAnimation.getKeyFrame(runTime), scarab_fireball_1.getX(), scarab_fireball_1.getY(), scarab_fireball_1.getHeight()/2.0f, scarab_fireball_1.getWidth()/2.0f, 8, 6, 1, 1, 45);
		}
		if(scarab_fireball_2.getVisible()){
			batcher.draw(fireballAnimation.getKeyFrame(runTime), scarab_fireball_2.getX(), scarab_fireball_2.getY(), scarab_fireball_2.getHeight()/2.0f, scarab_fireball_2.getWidth()/2.0f, 8, 6, 1, 1, 45);
		}
		if(scarab_fireball_3.getVisible()){
			batcher.draw(fireballAnimation.getKeyFrame(runTime), scarab_fireball_3.getX(), scarab_fireball_3.getY(), scarab_fireball_3.getHeight()/2.0f, scarab_fireball_3.getWidth()/2.0f, 8, 6, 1, 1, 45);
		}
		if(scarab_fireball_4.getVisible()){
			batcher.draw(fireballAnimation.getKeyFrame(runTime), scarab_fireball_4.getX(), scarab_fireball_4.getY(), scarab_fireball_4.getHeight()/2.0f, scarab_fireball_4.getWidth()/2.0f, 8, 6, 1, 1, 45);
		}
		if(scarab_fireball_5.getVisible()){
			batcher.draw(fireballAnimation.getKeyFrame(runTime), scarab_fireball_5.getX(), scarab_fireball_5.getY(), scarab_fireball_5.getHeight()/2.0f, scarab_fireball_5.getWidth()/2.0f, 8, 6, 1, 1, 45);
		}
		
		if(!enemy_fireballs.isEmpty()){
			for(int i = 0; i < enemy_fireballs.size(); i++){
				batcher.draw(fireballAnimation.getKeyFrame(runTime), enemy_fireballs.get(i).getX(), enemy_fireballs.get(i).getY(), enemy_fireballs.get(i).getHeight()/2.0f, enemy_fireballs.get(i).getWidth()/2.0f, 8, 6, 1, 1, 180);
			}
		}
	}
	
	/**
	 * Draws each visible item-slot icebolt at 8x4 from the shared icebolt animation.
	 */
	private void drawIcebolt(float runTime) {
		//draw icebolt of ice item slots
		if(icebolt_helmet.getVisible()){
			batcher.draw(iceboltAnimation.getKeyFrame(runTime), icebolt_helmet.getX(), icebolt_helmet.getY(), 8, 4);
		}
		if(icebolt_weapon.getVisible()){
			batcher.draw(iceboltAnimation.getKeyFrame(runTime), icebolt_weapon.getX(), icebolt_weapon.getY(), 8, 4);
		}
		if(icebolt_ring.getVisible()){
			batcher.draw(iceboltAnimation.getKeyFrame(runTime), icebolt_ring.getX(), icebolt_ring.getY(), 8, 4);
		}
	}
	
	/**
	 * While the inferno charges, plays the charge-up animation from its first frame by measuring
	 * time from animation_time, captured on the first active frame. Once the dragon head is
	 * visible the flag is cleared, so the next charge starts again from frame 0.
	 */
	private void drawInferno(float runTime) {
		//draw mouth for dragon
		if(inferno.isInfernoActive()){
			if(!infernoAnimation_flag){
				animation_time = runTime;
				infernoAnimation_flag = true;
			}
			batcher.draw(AssetLoader.chargeupAnimation.getKeyFrame(runTime-animation_time), bird.getX(), bird.getY()-8, 24, 24);
		}
		
		if(inferno.getVisible()){
			infernoAnimation_flag = false;
			batcher.draw(AssetLoader.dragon_head, inferno.getX(), inferno.getY(), inferno.getHeight()/2.0f, inferno.getWidth() / 2.0f, inferno.getWidth() , inferno.getHeight(), 1, 1, inferno.getRotation());
		}
	}
	
	/**
	 * Draws the beam with its own animation at the renderer's runTime while the beam is active.
	 */
	private void drawBeam(float runTime) {
		//draw beam for valkyrie weapon
		if(beam.isBeamActive()){
			batcher.draw(beam.getAnimation().getKeyFrame(runTime), beam.getX(), beam.getY(), beam.getWidth(), beam.getHeight());
		}
	}

	/**
	 * After a stage clear, shows STAGE CLEAR and the reward items; otherwise shows the stage name
	 * for the first DISPLAY_STAGE_TIME seconds of runTime, then a counter chosen by the stage
	 * value.
	 */
	private void drawStageDisplay(float runTime) {
		// draw stage info
		if (scroller.getStageClear()) {
			AssetLoader.font_kabel.getData().setScale(1, -1);
			// setText replaces the stage name held in stage_display_glyph.
			stage_display_glyph.setText(AssetLoader.font_kabel, "STAGE CLEAR");
			AssetLoader.font_kabel.draw(batcher, stage_display_glyph,
					(ScreenManager.getInstance().getGameWidth() - stage_display_glyph.width) / 2.0f, 120.0f);
			int item_count = scroller.getRewardItems().size();
			if(item_count > 0) {
				int i = 0;
				for (Item reward : scroller.getRewardItems()) {
					// Rewards are centred in a row of 100-pixel slots: 3 items on a 1280-wide
					// screen start at (1280-300)/2 = 490, then 590 and 690.
					batcher.draw(reward.getTexture(), (gameWidth - item_count * 100) / 2 + i * 100, 200, 100, 100);
					i++;
				}
			}
		} else {
			if (runTime < DISPLAY_STAGE_TIME) {
				AssetLoader.font_kabel.getData().setScale(1, -1);
				AssetLoader.font_kabel.draw(batcher, stage_display_glyph,
						(ScreenManager.getInstance().getGameWidth() - stage_display_glyph.width) / 2.0f, 50.0f);
			} else {
				switch(BirdManager.getInstance().getStage()){
					case -3:
						// Stage -3 shows the damage dealt to enemies.get(0) as HP minus current
						// HP, so the enemy list must not be empty in that mode.
						int dmg = (int) (enemies.get(0).getHP() - enemies.get(0).getCurrHP());
						AssetLoader.font_kabel.getData().setScale(0.75f, -0.75f);
						distance_glyph.setText(AssetLoader.font_kabel, "DMG: " + Integer.toString(dmg));
						AssetLoader.font_kabel.draw(batcher, distance_glyph, (ScreenManager.getInstance().getGameWidth() - distance_glyph.width) / 2.0f, 10.0f);
						break;
					case -2:
					case -1:
						//kill count
						AssetLoader.font_kabel.getData().setScale(0.75f, -0.75f);
						distance_glyph.setText(AssetLoader.font_kabel, "KILLS: " + Integer.toString(scroller.getTotalKills()));
						AssetLoader.font_kabel.draw(batcher, distance_glyph, (ScreenManager.getInstance().getGameWidth() - distance_glyph.width) / 2.0f, 10.0f);
						break;
					default:
						//distance
						AssetLoader.font_kabel.getData().setScale(0.75f, -0.75f);
						// The distance is shown halved, so 250 displays as 125.
						distance_glyph.setText(AssetLoader.font_kabel, Integer.toString(scroller.getDistance()/2));
						AssetLoader.font_kabel.draw(batcher, distance_glyph, (ScreenManager.getInstance().getGameWidth() - distance_glyph.width) / 2.0f, 10.0f);
						break;
				}
				
				
			}
		}
	}
	
	/**
	 * Plays the end-of-run text. After a start time is recorded, each four-second window shows the
	 * next pair of text_glyphs with its item texture, and after the last pair the STAGE_CLEAR
	 * screen opens; with six glyphs, pair 1 shows from 4 to 8 seconds and the switch happens after
	 * 12. displayText must run first, since it creates the vectors read here.
	 */
	private void drawText(float runTime) {
		// While the recorded time is under 1 it is refreshed on each call, so the start becomes
		// the runTime of the first call made with runTime above 1.
		if(lastCall_runTime < 1.0f){
			lastCall_flag = true;
		}
		if(lastCall_flag){
			lastCall_runTime = runTime;
			lastCall_flag = false;
		}
		
		if(lastCall_runTime > 1.0f){
		
			float runTime_tmp = runTime - lastCall_runTime;
			
			for(int i = 0; i < text_glyphs.size()/2; i++){
				if(runTime_tmp > i*4.0f && runTime_tmp< (i*4.0f+4.0f)){
					// Only the first font of the pair is rescaled here; both glyphs were already
					// laid out at 0.15 by displayText.
					text_glyph_colors.get(i*2).getData().setScale(0.15f, -0.15f);
					text_glyph_colors.get(i*2).draw(batcher, text_glyphs.get(i*2), (ScreenManager.getInstance().getGameWidth()-text_glyphs.get(i*2).width)/2.0f, 15.0f);
					text_glyph_colors.get(i*2+1).draw(batcher, text_glyphs.get(i*2+1), (ScreenManager.getInstance().getGameWidth()-text_glyphs.get(i*2+1).width)/2.0f, 30.0f);
					// Texture i must exist, so displayText needs at least one item model per pair
					// of lines.
					batcher.draw(extra_item_textures.get(i), (ScreenManager.getInstance().getGameWidth()-extra_item_textures.get(i).getRegionWidth()/4)/2.0f, 45.0f, extra_item_textures.get(i).getRegionWidth()/4, extra_item_textures.get(i).getRegionHeight()/4);
				}
			}
			if(runTime_tmp > (text_glyphs.size()/2)*4.0f){
				ScreenManager.getInstance().showScreen(ScreenEnum.STAGE_CLEAR);
			}
		}
	}
	
	private void drawScarab(float runTime){
		if (scarab.isVisible()){
			batcher.draw(scarab.getAnimation().getKeyFrame(runTime), scarab.getX(), scarab.getY(), scarab.getWidth(), scarab.getHeight());
		}
	}
	
	/**
	 * Draws a thunder strip rotated 90 degrees about its centre, centred on the bird horizontally
	 * and placed relative to midPointY.
	 */
	private void drawThunder(float runTime){
		if(bird.getThunder()){
			batcher.draw(AssetLoader.thunderAnimation.getKeyFrame(runTime), bird.getX() - 50 + bird.getWidth()/2.0f, midPointY+11 + midPointY/2-50, 50, 12.5f, 100, 25, 1, 1, 90);
		}
	}
	
	/**
	 * Blocks in a column stack upward from the column's y, one block height per index, so index 2
	 * is drawn 2*height above; a negative block number leaves that cell empty. Tile sets follow
	 * the stage type with grassland as the fallback, and only graveyard columns draw bone
	 * decorations 1 to 4 over a tile.
	 */
	private void drawBlocks() {
		for(int i = 0; i < scroller.getBlockCols().size(); i++){
			BlockCol blockCol = scroller.getBlockCols().get(i);
			for(int j = 0; j < blockCol.getBlocks().size(); j++){
				int block_num = blockCol.getBlocks().get(j);
				int block_deco = blockCol.getBlockDeco().get(j);
				if(block_num >= 0){
					
					switch(BirdManager.getInstance().getStageType()){
						case GRASSLAND:
							batcher.draw(AssetLoader.grassblocks.get(block_num), blockCol.getX(), blockCol.getY() - blockCol.getHeight() * j, blockCol.getWidth(), blockCol.getHeight());
							break;
						case DESERT:
							batcher.draw(AssetLoader.desertblocks.get(block_num), blockCol.getX(), blockCol.getY() - blockCol.getHeight() * j, blockCol.getWidth(), blockCol.getHeight());
							break;
						case GRAVEYARD:
							batcher.draw(AssetLoader.gyblocks.get(block_num), blockCol.getX(), blockCol.getY() - blockCol.getHeight() * j, blockCol.getWidth(), blockCol.getHeight());
							//draw bones here
							switch(block_deco){
								case 1:
									batcher.draw(AssetLoader.gy_bones_1, blockCol.getX(), blockCol.getY() - blockCol.getHeight() * j, blockCol.getWidth(), blockCol.getHeight());
									break;
								case 2:
									batcher.draw(AssetLoader.gy_bones_2, blockCol.getX(), blockCol.getY() - blockCol.getHeight() * j, blockCol.getWidth(), blockCol.getHeight());
									break;
								case 3:
									batcher.draw(AssetLoader.gy_bones_3, blockCol.getX(), blockCol.getY() - blockCol.getHeight() * j, blockCol.getWidth(), blockCol.getHeight());
									break;
								case 4:
									batcher.draw(AssetLoader.gy_bones_4, blockCol.getX(), blockCol.getY() - blockCol.getHeight() * j, blockCol.getWidth(), blockCol.getHeight());
									break;
								default:
									break;
							}
							break;
						default:
							batcher.draw(AssetLoader.grassblocks.get(block_num), blockCol.getX(), blockCol.getY() - blockCol.getHeight() * j, blockCol.getWidth(), blockCol.getHeight());
							
					}
					
					
				}
			}
		}
	}
	
	/**
	 * A deco's y marks its bottom edge, so each enabled object is drawn one region height above
	 * it, at its native region size.
	 */
	private void drawDecoObjects() {
		Vector<DecoObject> all_objects = scroller.getAllObjects();
		for(DecoObject deco : all_objects){
			if(deco.isEnabled()){
                batcher.draw(deco.getModel(), deco.getX(), deco.getY() - deco.getModel().getRegionHeight(), deco.getModel().getRegionWidth(), deco.getModel().getRegionHeight());
			}
		}
	}
	
	//draw spell effects
	private void drawSpellEffects() {
		// During an eclipse the vampire effects are drawn untinted, then the dark grey tint that
		// render set is restored for the explosions and later draws.
		if(scroller.getEclipseTimer() > 0.0f){
			batcher.setColor(Color.WHITE);
		}
		for(SpellVampEffect effect : scroller.getSpellEffects()){
			if(effect.isVisible()){
				batcher.draw(effect.getAnimation().getKeyFrame(effect.getRunTime()), effect.getX(), effect.getY(), effect.getWidth(), effect.getHeight());
			}
		}
        if(scroller.getEclipseTimer() > 0.0f){
			batcher.setColor(Color.DARK_GRAY);
		}
        for(SpellExplosionEffect effect : scroller.getSpellExplosionEffects()){
			if(effect.isVisible()){
				batcher.draw(effect.getAnimation().getKeyFrame(effect.getExplosionTimer()), effect.getX(), effect.getY(), effect.getWidth(), effect.getHeight());
			}
		}
	}
	
	/**
	 * Visible projectiles rotate about their centre. A spent one with explosion time left shows a
	 * gas cloud two radii wide, centred on the projectile and sharing its bottom edge: radii 20 by
	 * 10 on a 16x16 projectile at x 100 give a 40x20 cloud starting at x 88.
	 */
	private void drawProjectiles(float runTime) {
		
		for(Projectile proj : scroller.getProjectiles()){
			if(proj.isVisible()){
				batcher.draw(proj.getAnimation().getKeyFrame(proj.getRunTime()), proj.getX(), proj.getY(),
						proj.getWidth()/2.0f, proj.getHeight()/2.0f, proj.getWidth(), proj.getHeight(), 1 , 1, proj.getRotation());
			}else if(proj.getExplosionTimer() > 0){
				batcher.draw(AssetLoader.explosion_gas_animation.getKeyFrame(proj.getExplosionTimer()), proj.getX() + proj.getWidth()/2 - proj.getExplosionRadiusX(), proj.getY() + proj.getHeight() - 2*proj.getExplosionRadiusY(), 2*proj.getExplosionRadiusX(), 2*proj.getExplosionRadiusY());
			}
		}
		
	}
	
	/**
	 * Every enemy projectile is mirrored horizontally by drawing it with a negative width from its
	 * right edge; the fireball types add 180 degrees to their rotation.
	 */
	private void drawProjectilesEnemy(float runTime) {
		
		for(Projectile proj : scroller.getProjectilesEnemy()){
			if(proj.isVisible()){
				if(proj.getProjectileType() == Projectile.ProjectileType.CROWSTORM){
					batcher.draw(proj.getAnimation().getKeyFrame(proj.getRunTime()), proj.getX() + proj.getWidth(), proj.getY(),
						-proj.getWidth()/2.0f, proj.getHeight()/2.0f, -proj.getWidth(), proj.getHeight(), 1 , 1, proj.getRotation());
				}
				else if(proj.getProjectileType() == Projectile.ProjectileType.FIREBALL || proj.getProjectileType() == Projectile.ProjectileType.FIREBALL_GREEN || proj.getProjectileType() == Projectile.ProjectileType.FIREBALL_BLUE || proj.getProjectileType() == Projectile.ProjectileType.FIREBALL_BOSS || proj.getProjectileType() == Projectile.ProjectileType.FIREBALL_BOSS_AIMED){
					batcher.draw(proj.getAnimation().getKeyFrame(proj.getRunTime()), proj.getX() + proj.getWidth(), proj.getY(),
						-proj.getWidth()/2.0f, proj.getHeight()/2.0f, -proj.getWidth(), proj.getHeight(), 1 , 1, 180+proj.getRotation());
				}else{
					batcher.draw(proj.getAnimation().getKeyFrame(proj.getRunTime()), proj.getX() + proj.getWidth(), proj.getY(),
						-proj.getWidth()/2.0f, proj.getHeight()/2.0f, -proj.getWidth(), proj.getHeight(), 1 , 1, proj.getRotation());
				}
				
			}
		}
		
	}
	
	/**
	 * Draws the effects in front of the bird: earthquake across the bottom while its timer is
	 * non-negative, the laser start burst, the mana shield at 0.75 alpha, and the dash charge-up.
	 * The shield shows shield_effect while its timer is non-negative and the shield_buff loop
	 * otherwise.
	 */
	private void drawAnimationsForeground(float delta) {
		//draw animations
		//draw Earthquake Animation
		if(scroller.getEarthquakeTimer() >= 0){
			batcher.draw(AssetLoader.earthquake_animation.getKeyFrame(scroller.getEarthquakeTimer()), 0, gameHeight - 370, gameWidth, 384);
		}
		//Laser Start Animation
		if(scroller.getLaserStartTimer() >= 0){
			batcher.draw(AssetLoader.laser_purple_start_animation.getKeyFrame(scroller.getLaserStartTimer()), bird.getX() - 32, bird.getY() - 32 + pixel_offset_y[kf_count%5], 256, 256);
		}

		//Mana Shield
		if(bird.hasManashield()){
			batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 0.75f);

			if(bird.getManashieldTimer() >= 0){
				batcher.draw(AssetLoader.shield_effect_animation.getKeyFrame(bird.getManashieldTimer()), bird.getX() - 32, bird.getY() - 32, 256, 256);
			}else{
				batcher.draw(AssetLoader.shield_buff_animation.getKeyFrame(runTime), bird.getX() - 16, bird.getY() - 16, 224, 224);
			}

			batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1.0f);
		}
		
		//charge Up Animation
		if(!AssetLoader.charge_animation.isAnimationFinished(scroller.getDashAnimationTimer())){
			batcher.draw(AssetLoader.charge_animation.getKeyFrame(scroller.getDashAnimationTimer()), bird.getX() -112, bird.getY() + 64, 128, 128);
		}
	}
	
	/**
	 * render calls this before drawBird, so the bird covers the laser's start; the beam runs
	 * gameWidth wide from 32 right of the bird's x.
	 */
	private void drawAnimationsIntermediate(float delta) {
		//draw Laser Animation
		if(scroller.isLaserTime()){
			batcher.draw(AssetLoader.laser_purple_animation.getKeyFrame(runTime), bird.getX() + 32, bird.getY() + 84 + pixel_offset_y[kf_count%5], gameWidth, 64);
		}
		
	}
	
	/**
	 * Releases what the constructor created; GameScreen calls it when it is disposed.
	 */
	public void dispose() {
		// The HealthBar textures are released here as well, since this renderer created the
		// HealthBar.
		batcher.dispose();
		shapeRenderer.dispose();
		blueMB.dispose();
		lightblueMB.dispose();
		purpleKSB.dispose();
		blackKSB.dispose();
		greyTex.dispose();
		greenTex.dispose();
		healthbar.getGreenHB().dispose();
		healthbar.getRedHB().dispose();
	}

	/**
	 * Starts a camera shake unless one with greater intensity is running; an equal intensity
	 * restarts it. updateShake drops intensity to 0 once a shake ends, so any later request is
	 * then accepted.
	 */
	public void shake(float radius, float duration, float intensity) {
		if (intensity < this.intensity) {
			return;
		}
		
		elapsed = 0f;
		this.duration = duration;
		this.intensity = intensity;
		this.radius = radius;
		this.randomAngle = r.nextFloat() % 360f;
	}
	
	/**
	 * Each frame puts the camera back at its base position and, while shaking, offsets it randomly
	 * by up to half the current power on each axis, with the power fading linearly. Intensity 10,
	 * zoom 1, duration 0.5 and elapsed 0.25 give a power of 5, so the offsets lie between -2.5 and
	 * 2.5.
	 */
	private void updateShake(float delta, OrthographicCamera camera) {
		cam.position.x = baseX;
		cam.position.y = baseY;
		if(elapsed < duration){
			float currentPower = intensity * camera.zoom * ((duration - elapsed) / duration);
			float x = (r.nextFloat() - 0.5f) * currentPower;
			float y = (r.nextFloat() - 0.5f) * currentPower;	
			camera.translate(-x, -y);
			elapsed += delta;
		}else{
			intensity = 0;
		}
		// setProjectionMatrix copies cam.combined before cam.update() recomputes it, so the batch
		// gets the matrix from the previous update and each offset shows one frame later.
		batcher.setProjectionMatrix(cam.combined);
		cam.update();
	}
	
	/**
	 * Traps are drawn again after the bird and spell effects so they appear in front; drawEnemies
	 * has already drawn them once beneath.
	 */
	private void drawTraps() {
		//traps
		for(Enemy enemy : enemies){
			if(enemy.getEnemyType() == Enemy.EnemyType.TRAP && !enemy.isDestroyed()){
				batcher.draw(enemy.getAnimation().getKeyFrame(enemy.getRunTime()), enemy.getX(), enemy.getY(), enemy.getWidth(), enemy.getHeight());
			}
		}
	}
	
	/**
	 * Picks the body frame time: runTime while walking, 0.3 while airborne and 0 while dashing,
	 * with airborne taking priority. kf_count is that frame's index in the kakapo animation and
	 * selects the walk offsets.
	 */
	private void updateTimers(float delta){
        kf_time = runTime;
		if(bird.isAirborne()){
			kf_time = 0.3f;
		}else if(scroller.isDashing()){	//dash animation
			kf_time = 0.0f;
		}

		kf_count = AssetLoader.kakapo_animation.getKeyFrameIndex(kf_time);

	}
	
	/*
	 * Render updated data to the screen
	 */
	
	public void render(float delta) {
		// runTime advances only while RUNNING, so pausing freezes the animations and the timed
		// stage text.
		if(myWorld.getGameState() == GameWorld.GameState.RUNNING){
			runTime += delta;
		}

		updateTimers(delta);

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// The eclipse tint set here stays on the batch through the world layers until the white
		// reset before the HUD.
		if(scroller.getEclipseTimer() > 0.0f){
			batcher.setColor(Color.DARK_GRAY);
		}
		
		// Draw order runs back to front: background, decorations, blocks, enemy shots, enemies,
		// laser, bird shots, bird, spell effects, traps, foreground effects, then damage numbers.
		drawBg(runTime);		//draw only visible background
		batcher.enableBlending();
		drawDecoObjects();
		drawBlocks();	//background block cols
		drawProjectilesEnemy(runTime);
		drawEnemies(runTime);	//draw enemy sprites
		drawAnimationsIntermediate(delta);
		drawProjectiles(runTime);
		drawBird(runTime);	//kakapo sprite
		drawSpellEffects();
		drawTraps();

		drawAnimationsForeground(delta);

		

		for(Enemy enemy : enemies){
			drawDmgNumbers(enemy);
		}
	
		// Called while the batch is drawing, so SpriteBatch flushes the world sprites queued so
		// far before taking the new matrix; the HUD drawn after uses the new one.
		updateShake(delta, cam);
		
		
		
		// White clears any eclipse tint or leftover alpha before the HUD is drawn.
		batcher.setColor(Color.WHITE);
        drawUI();
        drawStageDisplay(runTime);
        drawTutorialText();
		
		
		// Ends the batch that drawBg began.
		batcher.end();
		
	}
	
	/**
	 * While the tutorial world waits at a prompt, draws that prompt's lines of tutorial_glyphs
	 * down the middle of the screen, at the scale they were measured at.
	 */
	private void drawTutorialText() {
		int first, last;
		boolean tutorial_one = BirdManager.getInstance().getLevel() == -2;
		if(display_dash_text) {
			first = tutorial_one ? 5 : 6;
			last = tutorial_one ? 7 : 6;
		} else if(display_jump_text) {
			first = tutorial_one ? 8 : 5;
			last = first;
		} else if(display_fire_text) {
			first = 2;
			last = 4;
		} else {
			return;
		}
		// 0.1 is the scale the body glyphs were measured at, so the widths used for centring agree
		// with what is drawn.
		AssetLoader.font.getData().setScale(0.1f, -0.1f);
		float y = gameHeight / 3;
		for(int i = first; i <= last && i < tutorial_glyphs.size(); i++) {
			AssetLoader.font.draw(batcher, tutorial_glyphs.get(i), (gameWidth - tutorial_glyphs.get(i).width) / 2, y);
			// The next glyph starts a line below the last line of this one.
			float last_line = 0;
			for(GlyphLayout.GlyphRun run : tutorial_glyphs.get(i).runs) last_line = Math.max(last_line, Math.abs(run.y));
			// With runs at line offsets 0, 20 and 40 and a line height of 20, the next glyph
			// starts 60 lower.
			y += last_line + Math.abs(AssetLoader.font.getLineHeight());
		}
	}

	/**
	 * The three display*Text setters switch a prompt on or off; drawTutorialText reads the flags
	 * on the next render.
	 */
	public void displayJumpText(boolean display_jump_text){
		this.display_jump_text = display_jump_text;
	}
	
	public void displayDashText(boolean display_dash_text){
		this.display_dash_text = display_dash_text;
	}
	
	public void displayFireText(boolean display_fire_text){
		this.display_fire_text = display_fire_text;
	}
	
	/**
	 * Lays out the end-of-run lines for drawText. Colour codes 0 to 3 pick the orange, purple,
	 * blue and green fonts, and any other code the plain font; text_color needs an entry for each
	 * line.
	 */
	public void displayText(Vector<String> text_to_display, Vector<Integer> text_color, Vector<ItemModelEnum> item_models){
		
		text_glyphs = new Vector<GlyphLayout>();
		text_glyph_colors = new Vector<BitmapFont>();
		extra_item_textures = new Vector<TextureRegion>();
		
		// Scales are set before any setText, so the stored widths match the 0.15 scale that
		// drawText uses.
		AssetLoader.font.getData().setScale(0.15f, -0.15f);
		AssetLoader.font_orange.getData().setScale(0.15f, -0.15f);
		AssetLoader.font_purple.getData().setScale(0.15f, -0.15f);
		AssetLoader.font_blue.getData().setScale(0.15f, -0.15f);
		AssetLoader.font_green.getData().setScale(0.15f, -0.15f);

		for(int i = 0; i < text_to_display.size(); i++){
			text_glyphs.add(new GlyphLayout());
			switch(text_color.get(i)){
				case 0:
					text_glyph_colors.add(AssetLoader.font_orange);
					break;
				case 1:
					text_glyph_colors.add(AssetLoader.font_purple);
					break;
				case 2:
					text_glyph_colors.add(AssetLoader.font_blue);
					break;
				case 3:
					text_glyph_colors.add(AssetLoader.font_green);
					break;
				default:
					text_glyph_colors.add(AssetLoader.font);
					break;
			}
			text_glyphs.lastElement().setText(text_glyph_colors.lastElement(), text_to_display.get(i));
		}

		// item_textures is indexed by model ordinal, so its order must follow ItemModelEnum.
		for(int i = 0; i < item_models.size(); i++){
			extra_item_textures.add(item_textures.get(item_models.get(i).ordinal()));
		}
		
		displayText_flag = true;
	}
}

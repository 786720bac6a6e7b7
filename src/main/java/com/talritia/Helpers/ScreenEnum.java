/*
 * Maps each screen name to a factory method that builds a new AbstractScreen every time getScreen
 * is called, so callers pick a screen by constant and pass any constructor arguments as varargs.
 * Three constants read an argument: GAME and STAGE_SELECT cast params[0] to Integer, and
 * HALL_OF_FAME casts it to BirdManager.Difficulty. Every other constant ignores params, so it can
 * be called with none. UIFactory.createListener stores a constant and its params, then hands them
 * to ScreenManager.showScreen on touch.
 */
package com.talritia.Helpers;

import com.talritia.Screens.AbstractScreen;
import com.talritia.Screens.AccountScreen;
import com.talritia.Screens.BestiaryScreen;
import com.talritia.Screens.ChallengesScreen;
import com.talritia.Screens.CreditsScreen;
import com.talritia.Screens.DifficultySelectScreen;
import com.talritia.Screens.EnterNameScreen;
import com.talritia.Screens.ForgeScreen;
import com.talritia.Screens.GameOverScreen;
import com.talritia.Screens.GameScreen;
import com.talritia.Screens.HallOfFameScreen;
import com.talritia.Screens.HelpScreen;
import com.talritia.Screens.InventoryScreen;
import com.talritia.Screens.ItemScreen;
import com.talritia.Screens.KakabookScreen;
import com.talritia.Screens.LevelSelectScreen;
import com.talritia.Screens.LootScreen;
import com.talritia.Screens.LoothunterScreen;
import com.talritia.Screens.MainMenuScreen;
import com.talritia.Screens.ModeSelectScreen;
import com.talritia.Screens.NestScreen;
import com.talritia.Screens.OptionsScreen;
import com.talritia.Screens.SetScreen;
import com.talritia.Screens.SettingsScreen;
import com.talritia.Screens.ShopScreen;
import com.talritia.Screens.SkillScreen;
import com.talritia.Screens.SkinsScreen;
import com.talritia.Screens.StageClearScreen;
import com.talritia.Screens.StageSelectScreen;
import com.talritia.Screens.StatScreen;
import com.talritia.Screens.TutorialPromptScreen;
import com.talritia.Screens.TutorialScreen;

//Enum to allow more streamlined screen swapping
public enum ScreenEnum {
	
	/**
	 * No instance is cached here: each call returns a new MainMenuScreen, and the same holds for
	 * every constant below.
	 */
	MAIN_MENU {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			return new MainMenuScreen();
		}
	},
	/**
	 * Callers must pass at least one argument for this screen.
	 */
	GAME {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			// With no arguments, params[0] throws ArrayIndexOutOfBoundsException, and a
			// non-Integer throws ClassCastException. Any arguments after the first are ignored.
			return new GameScreen( (Integer)( params[ 0 ] ) );
		}
	}, 
	STAGE_CLEAR {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			return new StageClearScreen();
		}
	}, 
	INVENTORY {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			return new InventoryScreen();
		}
	}, 
	FORGE {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			return new ForgeScreen();
		}
	}, 
	STATS {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			return new StatScreen();
		}
	}, 
	SHOP {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			return new ShopScreen();
		}
	}, 
	NEST {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			return new NestScreen();
		}
	}, 
	LOOTHUNTER {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			return new LoothunterScreen();
		}
	},
	CHALLENGES {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			return new ChallengesScreen();
		}
	},
	SKINS {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			return new SkinsScreen();
		}
	},
	LOOT {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			return new LootScreen();
		}
	},
	/**
	 * This constant needs a BirdManager.Difficulty as its first argument, for example
	 * getScreen(someDifficulty).
	 */
	HALL_OF_FAME {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			// A missing first argument or one of another type fails here with the same exceptions
			// as GAME.
			return new HallOfFameScreen( (BirdManager.Difficulty)( params[ 0 ] ) );
		}
	},
	GAME_OVER {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			return new GameOverScreen();
		}
	}, 
	HELP {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			return new HelpScreen();
		}
	},
	TUTORIAL {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			return new TutorialScreen();
		}
	},
	CREDITS {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			return new CreditsScreen();
		}
	},
	ENTER_NAME {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			return new EnterNameScreen();
		}
	},
	LEVEL_SELECT {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			return new LevelSelectScreen();
		}
	},
	OPTIONS {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			return new OptionsScreen();
		}
	},
	ACCOUNT {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			return new AccountScreen();
		}
	},
	SETTINGS {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			return new SettingsScreen();
		}
	},
	MODE_SELECT {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			return new ModeSelectScreen();
		}
	},
	TUTORIAL_PROMPT {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			return new TutorialPromptScreen();
		}
	},
	KAKABOOK {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			return new KakabookScreen();
		}
	},
	BESTIARY {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			return new BestiaryScreen();
		}
	},
	ITEMS {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			return new ItemScreen();
		}
	},
	SKILLS {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			return new SkillScreen();
		}
	},
	SETS {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			return new SetScreen();
		}
	},
	/**
	 * Like GAME, the first argument must be an Integer.
	 */
	STAGE_SELECT {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			// With no arguments, params[0] throws ArrayIndexOutOfBoundsException, and any other
			// type throws ClassCastException. Extra arguments are ignored.
			return new StageSelectScreen( (Integer)( params[ 0 ] ) );
		}
	},
	DIFFICULTY_SELECT {
		@Override
		public AbstractScreen getScreen( Object ... params ) {
			return new DifficultySelectScreen();
		}
	};
	
	/**
	 * Every constant must override this, so a new constant without a body will not compile.
	 * Varargs let parameterless screens be requested as getScreen() while others take their
	 * arguments positionally.
	 */
	public abstract AbstractScreen getScreen( Object ... params );
}

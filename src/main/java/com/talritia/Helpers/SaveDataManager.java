package com.talritia.Helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.talritia.GameObjects.Item;
import com.talritia.Inventory.Inventory;

import java.util.Vector;

/**
 * Singleton over the libGDX Preferences file "Saves". initialize() must run before any other
 * method, because prefs_save stays null until then and every method uses it.
 */
public class SaveDataManager {
	
	// Static instance of this class to emulate
	// the Singleton Pattern
	private static SaveDataManager instance = new SaveDataManager();
	
	// Preferences instance for saving records and stuff
	private Preferences prefs_save;
	
	// Gets a static instance of this class
	public static SaveDataManager getInstance() {
		return instance;
	}
	
	// Private Constructor for the Singleton Pattern
	private SaveDataManager() {
	}
	
	// Initializes preferences and such
	public void initialize() {
		// Opens the Preferences file. Keys written by the setters are only persisted once flush()
		// runs.
		prefs_save = Gdx.app.getPreferences("Saves");
	}
	
	//Gets an item from string
	private Item getItemFromString( String data_string ) {
		// An item string is 13 fields of five zero-padded digits, 65 characters in all. Fields 0-8
		// are stats, then come the ordinals of type, rarity, model and skill. For example, a stat
		// of 42 is stored as "00042". A shorter string throws StringIndexOutOfBoundsException, and
		// a non-digit field throws NumberFormatException.
		Vector<Integer> stats = new Vector<Integer>();
		
		// Each of the 13 fields is stored as five digits
		for ( int j = 0; j < 13; j++ ) {
			stats.add( Integer.parseInt( data_string.substring( j * 5, ( j + 1 ) * 5 ) ) );
		}
		
		// Ordinals are looked up by enum declaration order. Reordering or removing enum values
		// changes or breaks items that were already saved, and an out-of-range ordinal throws
		// ArrayIndexOutOfBoundsException.
		Item.ItemType type = Item.ItemType.values()[ stats.get( 9 ) ];
		Item.ItemRarity rarity = Item.ItemRarity.values()[ stats.get( 10 ) ];
		ItemModelEnum model = ItemModelEnum.values()[ stats.get( 11 ) ];
		Item.Skill skill = Item.Skill.values()[ stats.get( 12 ) ];
		
		// A stored field 3 above 15 is not kept. It is replaced on load by a fresh value from
		// ItemGenerator for the item's rarity, so the loaded item can differ from the saved one.
		if ( stats.get( 3 ) > 15 ) {
			stats.set( 3, ItemGenerator.getInstance().getCrit( rarity ) );
		}
		
		// The item set is not part of the string, so every loaded item gets ItemSet.NONE.
		return new Item( stats.get( 0 ), stats.get( 1 ), stats.get( 2 ),
				stats.get( 3 ), stats.get( 4 ), stats.get( 5 ), stats.get( 6 ),
				stats.get( 7 ), stats.get( 8 ), type, skill, model, rarity, Item.ItemSet.NONE );
	}
	
	// Loads save data from preferences
	public boolean load() {
		// Returns false only when no save exists yet, meaning "num_inventory_items" is absent.
		boolean data_read = true;
		
		// Clear the inventory first
		Inventory.getInstance().clearAll();
		
		// Determine how many inventory items there are to be read
		if ( prefs_save.contains( "num_inventory_items" ) == true ) {
			// save() always writes this key, so its presence marks an existing save.
			int num_inventory_items = prefs_save.getInteger( "num_inventory_items" );
			
			// Missing currency and purchase keys fall back to 0.
			BirdManager.getInstance().setGold( prefs_save.getInteger( "gold", 0 ) );
			BirdManager.getInstance().setDiamonds( prefs_save.getInteger( "diamonds", 0 ) );
			
			BirdManager.getInstance().setBoughtSTR( prefs_save.getInteger( "STR_bought", 0 ) );
			BirdManager.getInstance().setBoughtINT( prefs_save.getInteger( "INT_bought", 0 ) );
			BirdManager.getInstance().setBoughtAGI( prefs_save.getInteger( "AGI_bought", 0 ) );
			
			// Get currently equipped items first
			for ( int i = 0; i < 3; i++ ) {
				// Slots 0, 1 and 2 hold helmet, weapon and ring, as written by save(). "empty"
				// marks an unequipped slot. A missing key is skipped.
				if ( prefs_save.contains( "kakapo_item_" + i ) == true ) {
					String save_string = prefs_save.getString( "kakapo_item_" + i );
					Gdx.app.debug( "SaveDataManager", "save_string: " + save_string );
					
					if ( save_string.equals( "empty" ) != true ) {
						// Add the item to the bird to get the equipped item
						BirdManager.getInstance().addItem( getItemFromString( save_string ) );
					}
				}
			}
			
			// Read in items from save data
			for ( int i = 0; i < num_inventory_items; i++ ) {
				// The stored count bounds the loop. Entries at higher indexes left over from an
				// earlier, larger save are ignored, and missing entries are skipped, so fewer
				// items can load than the count says.
				if ( prefs_save.contains( "inventory_item_" + i ) == true ) {
					String save_string = prefs_save.getString( "inventory_item_" + i );
					
					// Each saved entry is restored with quantity 1.
					Inventory.getInstance().store( getItemFromString( save_string ), 1 );
				}
			}
		} else {
			// Set tutorial to show up the first time the game is opened.
			setTutorialPref( 1 );
			
			// New save!
			data_read = false;
		}
		
		
		return data_read;
	}
	
	// Saves save data to preferences
	public void save() {
		// Nothing here is persisted until the flush at the end of the method. Unlike the
		// preference setters, these puts are batched.
		prefs_save.putInteger( "num_inventory_items", Inventory.getInstance().getAllItems().size() );
		prefs_save.putInteger( "gold", BirdManager.getInstance().getGold() );
		prefs_save.putInteger( "diamonds", BirdManager.getInstance().getDiamonds() );
		prefs_save.putInteger( "STR_bought", BirdManager.getInstance().getBoughtSTR() );
		prefs_save.putInteger( "INT_bought", BirdManager.getInstance().getBoughtINT() );
		prefs_save.putInteger( "AGI_bought", BirdManager.getInstance().getBoughtAGI() );

		// Save current items
		for ( int i = 0; i < 3; i++ ) {
			// The key-to-slot mapping must match load(): 0 is helmet, 1 is weapon, 2 is ring.
			// "empty" is the sentinel for no item.
			if ( BirdManager.getInstance().getHelmet() != null ) {
				prefs_save.putString( "kakapo_item_0", itemToDataString( BirdManager.getInstance().getHelmet() ) );
			} else {
				prefs_save.putString( "kakapo_item_0", "empty" );
			}
			
			if ( BirdManager.getInstance().getWeapon() != null ) {
				prefs_save.putString( "kakapo_item_1", itemToDataString( BirdManager.getInstance().getWeapon() ) );
			} else {
				prefs_save.putString( "kakapo_item_1", "empty" );
			}

			if ( BirdManager.getInstance().getRing() != null ) {
				prefs_save.putString( "kakapo_item_2", itemToDataString( BirdManager.getInstance().getRing() ) );
			} else {
				prefs_save.putString( "kakapo_item_2", "empty" );
			}
		}
		
		// Save inventory
		for ( int i = 0; i < Inventory.getInstance().getAllItems().size(); i++ ) {
			prefs_save.putString( "inventory_item_" + i, itemToDataString( Inventory.getInstance().getAllItems().get( i ) ) );
		}

		// Finish saving
		prefs_save.flush();
	}
	
	// Saves the distance travelled
	// Reshuffles items if distance achieved is a record
	public void saveDistance( int distance, int stage ) {
		// Read before any record or unlock is written, so the comparison below reflects this run
		// only.
		int old_distance = getScalingDistance();
		
		String save_string = "max_distance_" + stage;
		Gdx.app.log( "saveDistance()", "distance: " + distance );
		
		// Save the furthest distance travelled
		if ( prefs_save.getInteger( save_string, 0 ) < distance ) {
			// reshuffle the items
			ItemGenerator.getInstance().getNewRandomShopItems();
			// Reached only when the run strictly beats this stage's stored record. An equal
			// distance neither reshuffles the shop nor rewrites the value.
			prefs_save.putInteger( save_string, distance );
			prefs_save.flush();
		}
		
		// Save the next stage as unlocked
		if ( distance >= BirdManager.getInstance().getDistanceForStage( stage ) ) {
			// This must happen before new_distance is computed, because an unlock raises the
			// scaling total.
			saveStageUnlocked( stage + 1 );
		}
		
		int new_distance = getScalingDistance();
		
		// A score is submitted only when the combined total actually grew.
		if ( new_distance - old_distance > 0 ) {
			// Submit scores to play services
			PlayServicesManager.getInstance().getPlayServices().submitScore( new_distance, 0 );
		}
	}
	
	/**
	 * Total = required distances of every stage below the highest unlocked one, plus the best
	 * distance on that stage. For example, with stage_unlocked 2, required distances 1000 and
	 * 1500, and a best of 300 on stage 2, the total is 2800.
	 */
	public int getScalingDistance() {
		// Get total distance
		int scaling_dist = 0;
		for ( int i = 0; i < getStageUnlocked(); i++ ) {
			scaling_dist += BirdManager.getInstance().getDistanceForStage( i );
		}

		String save_string = "max_distance_" + getStageUnlocked();
		scaling_dist += prefs_save.getInteger( save_string, 0 );
		
		return scaling_dist;
	}
	
	// Gets the maximum distance travelled
	public int getMaxDistance( int stage ) {
		String save_string = "max_distance_" + stage;
		return prefs_save.getInteger( save_string, 0 );
	}
	
	// Save the stage having been unlocked
	private void saveStageUnlocked( int stage_num ) {
		// The unlocked stage only ever increases, and a write happens only when it does.
		if ( prefs_save.getInteger( "stage_unlocked", 0 ) < stage_num ) {
			prefs_save.putInteger( "stage_unlocked", stage_num );
			prefs_save.flush();
		}
	}
	
	// Get the highest stage unlocked
	public int getStageUnlocked() {
		return prefs_save.getInteger( "stage_unlocked", 0 );
	}
	
	// Converts an item to a string for storing save data
	public String itemToDataString( Item item ) {
		String data_string = "";
		// The first nine entries of getStats() are written in order, so the item must carry at
		// least nine stats.
		for ( int i = 0; i < 9; i++ ) {
			data_string += intToString( item.getStats().get( i ), 5 );
		}

		data_string += intToString( item.getType().ordinal(), 5 );
		data_string += intToString( item.getRarity().ordinal(), 5 );
		data_string += intToString( item.getModel().ordinal(), 5 );
		data_string += intToString( item.getSkill().ordinal(), 5 );
		
		return data_string;
	}
	
	// Converts a float to string for storing save data given
	// a desired amount of length
	private String floatToString( float float_to_convert, int digits ) {
		// Rounds to the nearest whole number before padding.
		int float_value = Math.round( float_to_convert );
		return intToString( float_value, digits );
	}
	
	// Converts an integer to string for storing save data given
	// a desired amount of length
	private String intToString( int int_to_convert, int digits ) {
		// Left-pads with zeros up to the given width and never truncates. For example, 7 becomes
		// "00007" and 123456 stays "123456".
		StringBuffer sb = new StringBuffer( Integer.toString( int_to_convert ) );
		
		while ( sb.length() < digits ) {
			sb.insert( 0, '0' );
		}
		
		return sb.toString();
	}
	
	// Sets whether music is on
	public void setMusicPref( boolean value ) {
		prefs_save.putBoolean( "music", value );
		prefs_save.flush();
	}
	
	// Gets whether music is on
	public boolean getMusicPref() {
		// Music and sound default to on, and vibration defaults to off.
		return prefs_save.getBoolean( "music", true );
	}
	
	// Sets whether sound is on
	public void setSoundPref( boolean value ) {
		prefs_save.putBoolean( "sound", value );
		prefs_save.flush();
	}
	public boolean getSoundPref() {
		return prefs_save.getBoolean( "sound", true );
	}
	
	//Sets vibration preference
	public void setVibrationPref( boolean value ) {
		prefs_save.putBoolean( "vibration", value );
		prefs_save.flush();
	}
	
	//Get vibration preference
	public boolean getVibrationPref() {
		return prefs_save.getBoolean( "vibration", false );
	}
	
	//Set tutorial preferences
	public void setTutorialPref( int value ) {
		prefs_save.putInteger( "tutorial", value );
		prefs_save.flush();
	}
	
	//Get tutorial preferences
	public int getTutorialPref() {
		// Defaults to 0. load() writes 1 on a fresh save.
		return prefs_save.getInteger( "tutorial", 0 );
	}
	
	//Set the loot types to auto discard
	public void setLoothunterPref( boolean value ) {
		prefs_save.putBoolean( "loothunter", value );
		prefs_save.flush();
	}
	
	//Get the loot types to auto discard
	public boolean getLoothunterPref() {
		// The master loothunter flag defaults to off, and the per-rarity flags below default to
		// on.
		return prefs_save.getBoolean( "loothunter", false );
	}
	
	//Set the loot types to auto discard
	public void setLoothunterNormalPref( boolean value ) {
		prefs_save.putBoolean( "loothunter_normal", value );
		prefs_save.flush();
	}
	
	//Get the loot types to auto discard
	public boolean getLoothunterNormalPref() {
		return prefs_save.getBoolean( "loothunter_normal", true );
	}
	
	//Set the loot types to auto discard
	public void setLoothunterRarePref( boolean value ) {
		prefs_save.putBoolean( "loothunter_rare", value );
		prefs_save.flush();
	}
	
	//Get the loot types to auto discard
	public boolean getLoothunterRarePref() {
		return prefs_save.getBoolean( "loothunter_rare", true );
	}
	
	//Set the loot types to auto discard
	public void setLoothunterEpicPref( boolean value ) {
		prefs_save.putBoolean( "loothunter_epic", value );
		prefs_save.flush();
	}
	
	//Get the loot types to auto discard
	public boolean getLoothunterEpicPref() {
		return prefs_save.getBoolean( "loothunter_epic", true );
	}
	
	//Set the loot types to auto discard
	public void setLoothunterLegendaryPref( boolean value ) {
		prefs_save.putBoolean( "loothunter_legendary", value );
		prefs_save.flush();
	}
	
	//Get the loot types to auto discard
	public boolean getLoothunterLegendaryPref() {
		return prefs_save.getBoolean( "loothunter_legendary", true );
	}
	
	//Set the loot types to auto discard
	public void setLoothunterMythicPref( boolean value ) {
		prefs_save.putBoolean( "loothunter_mythic", value );
		prefs_save.flush();
	}
	
	//Get the loot types to auto discard
	public boolean getLoothunterMythicPref() {
		return prefs_save.getBoolean( "loothunter_mythic", true );
	}
	
	//Set the loot types to auto discard
	public void setLoothunterSTRPref( int value ) {
		prefs_save.putInteger( "loothunter_str", value );
		prefs_save.flush();
	}
	
	//Get the loot types to auto discard
	public int getLoothunterSTRPref() {
		// The stat thresholds below all default to 0.
		return prefs_save.getInteger( "loothunter_str", 0 );
	}
	
	//Set the loot types to auto discard
	public void setLoothunterINTPref( int value ) {
		prefs_save.putInteger( "loothunter_int", value );
		prefs_save.flush();
	}
	
	//Get the loot types to auto discard
	public int getLoothunterINTPref() {
		return prefs_save.getInteger( "loothunter_int", 0 );
	}
	
	//Set the loot types to auto discard
	public void setLoothunterAGIPref( int value ) {
		prefs_save.putInteger( "loothunter_agi", value );
		prefs_save.flush();
	}
	
	//Get the loot types to auto discard
	public int getLoothunterAGIPref() {
		return prefs_save.getInteger( "loothunter_agi", 0 );
	}
	
	//Set the loot types to auto discard
	public void setLoothunterCRITPref( int value ) {
		prefs_save.putInteger( "loothunter_crit", value );
		prefs_save.flush();
	}
	
	//Get the loot types to auto discard
	public int getLoothunterCRITPref() {
		return prefs_save.getInteger( "loothunter_crit", 0 );
	}
	
	//Set the loot types to auto discard
	public void setLoothunterHPPref( int value ) {
		prefs_save.putInteger( "loothunter_hp", value );
		prefs_save.flush();
	}
	
	//Get the loot types to auto discard
	public int getLoothunterHPPref() {
		return prefs_save.getInteger( "loothunter_hp", 0 );
	}
	
	//Set the loot types to auto discard
	public void setLoothunterDEFPref( int value ) {
		prefs_save.putInteger( "loothunter_def", value );
		prefs_save.flush();
	}
	
	//Get the loot types to auto discard
	public int getLoothunterDEFPref() {
		return prefs_save.getInteger( "loothunter_def", 0 );
	}
	
	//Set the loot types to auto discard
	public void setLoothunterMDEFPref( int value ) {
		prefs_save.putInteger( "loothunter_mdef", value );
		prefs_save.flush();
	}
	
	//Get the loot types to auto discard
	public int getLoothunterMDEFPref() {
		return prefs_save.getInteger( "loothunter_mdef", 0 );
	}

	//Unlock the skin with the num given
	public void unlockSkin( int num ) {
		// There is one boolean key per skin number. This class only ever sets it to true.
		String name = "skin_" + num;
		prefs_save.putBoolean( name, true );
		prefs_save.flush();
	}
	
	//Check if the specified skin is unlocked
	public boolean isSkinUnlocked( int num ) {
		String name = "skin_" + num;
		return prefs_save.getBoolean( name, false );
	}
	
	//Save the ID of a skin
	public void setSkinPref( int num ) {
		prefs_save.putInteger( "skin_selected", num );
		prefs_save.flush();
	}

	//get the ID of a skin
	public int getSkinPref() { 
		// With nothing stored, skin 0 is selected.
		return prefs_save.getInteger( "skin_selected", 0 );
	}
}

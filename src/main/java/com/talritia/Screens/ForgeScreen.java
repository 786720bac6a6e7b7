/*
 * Runs the forge screen, where the player combines three items into one new item for gold or
 * diamonds. The inventory grid on the right feeds a three-entry forge list through double taps,
 * the ADD button or drag and drop onto the anvil area. Opening the forge dialog calls forge(),
 * which prices the three items, checks special recipes and then the same-rarity rule, and stores
 * the result in created_item. The dialog's result handler spends the currency, empties the forge
 * list, rolls against forge_chance and saves. render draws the grid, two detail panels and the
 * forge slots by hand, then the stage actors, then timed success or failure overlays.
 */
package com.talritia.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.DragAndDrop;
import com.talritia.Custom.CustomDialog;
import com.talritia.GameObjects.Item;
import com.talritia.GameObjects.Item.ItemRarity;
import com.talritia.GameObjects.Item.ItemType;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.ItemGenerator;
import com.talritia.Helpers.ItemModelEnum;
import com.talritia.Helpers.SaveDataManager;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;
import com.talritia.Helpers.UIFactory;
import com.talritia.Inventory.Inventory;
import com.talritia.Inventory.Slot;
import com.talritia.Inventory.SlotActor;
import com.talritia.Inventory.SlotSource;
import com.talritia.Inventory.SlotTarget;

import java.util.Collections;
import java.util.Random;
import java.util.Vector;

public class ForgeScreen extends AbstractScreen{
	/**
	 * The camera is set up with y pointing down, so every hand-placed y coordinate in this class
	 * grows toward the bottom of the screen.
	 */
	private OrthographicCamera cam;
    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;
    private TextureRegion button;
    /**
     * Pre-laid-out "FAILED" text, drawn centered over the anvil while forge_failed_time is above
     * zero.
     */
    private GlyphLayout failed_glyph;
    /**
     * Item in the currently selected inventory slot, shown in the right-hand detail panel; null
     * when nothing is selected.
     */
    private Item inventory_item;
    /**
     * Item shown in the left-hand detail panel, usually the one in the forge slot most recently
     * tapped or filled.
     */
    private Item forge_item;
    /**
     * Result of the last successful recipe check in forge(); it is stored in the inventory only
     * when a paid forge succeeds and is cleared after every dialog result.
     */
    private Item created_item;
    
    /**
     * Always holds exactly three entries, one per forge slot, with null marking an empty slot;
     * forge() needs all three to be non-null.
     */
    private Vector<Item>forge_items;
    private int count;
    private int count_max;
    private Stage stage;
    private int gold_value;
    /**
     * Success chance in percent for the next gold forge; it is 100 except when checkNormalForging
     * sees LEGENDARY items.
     */
    private int forge_chance;
    /**
     * Seconds that a freshly forged item, or the FAILED text, stays on screen.
     */
    private static final float ITEM_DISPLAY_TIME = 2f;
    /**
     * Length in seconds of the final fade; while display time is below this value, alpha is
     * display time divided by it.
     */
    private static final float ITEM_FADING_TIME = 1f;
    private float forge_failed_time;
    private float item_display_time;
    private Item received_item;
    private int num_items;
    
    /**
     * Inventory slot number chosen by the first tap, or -1; a second tap on the same slot moves
     * its item into the forge.
     */
    private int selected;
    /**
     * Index 0 to 2 of the active forge slot, or -1 before any slot is chosen; addItemToForge
     * replaces this slot when all three are full.
     */
    private int selected_forge;

    /**
     * Multiplier applied to each item's gold value to get the gold price of a forge.
     */
    public static final float FORGE_PRICE_SCALING = 2f;
    /**
     * Percent chance of success for a gold forge of three LEGENDARY items.
     */
    public static final int MYTHIC_FORGE_CHANCE = 30;
    
    public ForgeScreen()
    {
    	cam = (OrthographicCamera) getCamera();
    	// The first argument flips the y axis so that drawing starts at the top left, matching the
    	// layout numbers used in buildStage and render.
    	cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
    	
        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);
        
        shapeRenderer = new ShapeRenderer();  
        shapeRenderer.setProjectionMatrix(cam.combined);
        button = AssetLoader.button_red;
        // The negative y scale stops text from being drawn upside down under the flipped camera.
        AssetLoader.font_kabel.getData().setScale(1f, -1f);
        // The font is red only while the layout is built, so the FAILED glyphs keep red; white is
        // restored right after.
        AssetLoader.font_kabel.setColor(Color.RED);
        failed_glyph = new GlyphLayout();
        failed_glyph.setText(AssetLoader.font_kabel, "FAILED");
        AssetLoader.font_kabel.setColor(Color.WHITE);       
        inventory_item = null;
        forge_item = null;
        created_item = null;
        // Three null entries give the fixed size that every index 0 to 2 access and every loop
        // over forge_items rely on.
        forge_items = new Vector<Item>();
        forge_items.add(null);
        forge_items.add(null);
        forge_items.add(null);
        // The screen is itself the stage, so dialogs are shown on this and actors are added to
        // this.
        stage = this;
        forge_chance = 100; 
        
        selected = -1; 
        selected_forge = -1; // 0 == helmet, 1 == weapon and 2 == ring
        
        
    }
    /**
     * Builds all input actors; most visuals are drawn by render, so several actors here are made
     * fully transparent and serve only as hit areas.
     */
    public void buildStage() 
    {
    	/*
    	 * HELMET WEAPON RING as forge inventory
    	 * 
    	 */
    	
    	ImageButton btnHelmet = UIFactory.createButton(AssetLoader.mbutton_forge);
    	ImageButton btnWeapon = UIFactory.createButton(AssetLoader.mbutton_forge);
    	ImageButton btnRing = UIFactory.createButton(AssetLoader.mbutton_forge);
    	
    	this.addActor(btnHelmet);
    	this.addActor(btnWeapon);
    	this.addActor(btnRing);
    	
    	btnHelmet.setSize(150, 150);
    	btnHelmet.setPosition(10, 10);
    	// An alpha of zero hides the button image; render draws the slot frame and its item itself
    	// at matching positions.
    	btnHelmet.getImage().setColor(0, 0, 0, 0);
    	btnHelmet.addListener(new InputListener()
    	{
    		@Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
    			// The first tap on a forge slot makes it active and shows its item on the left; a
    			// tap on the slot that is already active empties it and puts its item back into
    			// the inventory.
    			forge_item = forge_items.get(0);
    			if (selected_forge == 0)
    			{    		
        			// The item is taken out of the list before it is stored back, so it cannot
        			// exist both in the forge and in the inventory.
        			Item oldItem = forge_items.get(0);
        			
        			forge_items.set(0, null);
        			
        			if (oldItem != null) {        				
    	                Inventory.getInstance().store(oldItem, 1);	               	
        			}
        			
        			forge_item = null;
    			}
    			selected_forge = 0;
    			return true;
    		}
    	});
    	
    	btnWeapon.setSize(150, 150);
    	btnWeapon.setPosition(160, 10);
    	btnWeapon.getImage().setColor(0, 0, 0, 0);
    	btnWeapon.addListener(new InputListener()
    	{
    		@Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {    			
    			// Same select-or-return behaviour as the first forge slot, for index 1.
    			forge_item = forge_items.get(1);
    			if (selected_forge == 1)
    			{       			
        			Item oldItem = forge_items.get(1);
        			
        			forge_items.set(1, null);
        			
        			if (oldItem != null) {        				
    	                Inventory.getInstance().store(oldItem, 1);	               	
        			}
        			
        			forge_item = null;
    			}
    			selected_forge = 1;    			
    			return true;
    		}
    	});
    	
    	btnRing.setSize(150, 150);
    	btnRing.setPosition(310, 10);
    	btnRing.getImage().setColor(0, 0, 0, 0);
    	btnRing.addListener(new InputListener()
    	{
    		@Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {    
    			// Same select-or-return behaviour as the first forge slot, for index 2.
    			forge_item = forge_items.get(2);
    			if (selected_forge == 2)
    			{      			
        			Item oldItem = forge_items.get(2);
        			
        			forge_items.set(2, null);
        			
        			if (oldItem != null) {        				
    	                Inventory.getInstance().store(oldItem, 1);	               	
        			}
        			
        			forge_item = null;
    			}
    			selected_forge = 2;    			
    			return true;
    		}
    	});
    	
    	Image targetImage = new Image(AssetLoader.crate_texture);
    	// A 192 by 192 square horizontally centered on the left half of the screen and vertically
    	// centered, over the area where render draws the anvil.
    	targetImage.setBounds(getWidth() / 4 - 96, (getHeight() - 192) / 2, 192, 192);
    	targetImage.setOrigin(getWidth() / 4 - 96, (getHeight() - 192) / 2);
    	// Invisible hit area; the anvil texture itself is drawn in render.
    	targetImage.setColor(0,0,0,0);
    	targetImage.setTouchable(Touchable.enabled);
    	targetImage.addListener(new InputListener()
    	{
    		@Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {    
    			// Offer forging when the anvil is clicked
    			displayForgeDialog();
    			   			
    			return true;
    		} 
    	});
    	this.addActor(targetImage);
        
        DragAndDrop dragAndDrop = new DragAndDrop();  
        // Offsets the dragged item's actor from the pointer while it is being dragged.
        dragAndDrop.setDragActorPosition(-50, 50);
        
        int i = 0;
        int j = 0;
        // Lays the inventory slots out five per row from the screen middle; for example the eighth
        // slot (i = 2, j = 1) lands at x = width/2 + 200, y = 110.
        for (final Slot slot : Inventory.getInstance().getSlots())
        {
	        final SlotActor slotActor = new SlotActor(slot);
	        slotActor.setBounds(getWidth()/2 + i * 100, j*100 + 10, 100, 100);        
	        slotActor.setOrigin(getWidth()/2 +  i * 100, j*100 + 10);
	        slotActor.setTouchable(Touchable.enabled);
	        
	        slotActor.addListener(new InputListener() 
	        {
	            @Override
	            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

	            	// Taps on empty slots do nothing, so selected never points at an empty slot as
	            	// a result of a tap.
	            	if (slot.getItem() != null)
	            	{
	            		if (selected == slot.getNum())
	            		{
	            			// if already selected add to forge else select
	            			addToForgeItems();
	            		}
	            		else
	            		{
		            		// select
		            		
		            		selected = slot.getNum();
		            		inventory_item = slot.getItem();
					    }		
	            	}
	            	return true;
	            }
	            
	            @Override
	            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
	                Gdx.app.debug("SlotActor", "touchUp() " + slot.getAmount());

	            }
	        });
	        
	        dragAndDrop.addSource(new SlotSource(slotActor));
	        dragAndDrop.addTarget(new SlotTarget(slotActor));
	        
	        this.addActor(slotActor);
	        i++;
        	// After every fifth slot the column resets and the next row starts.
        	if (i % 5 == 0) {
	        	j++;
	        	i = 0;	        
	        }
        }
    	
    	
    	// Dropping an inventory slot onto the anvil area puts its item into the forge; drag always
    	// returns true, so every payload is accepted.
    	dragAndDrop.addTarget(new DragAndDrop.Target(targetImage) {
 	        public boolean drag (DragAndDrop.Source source, DragAndDrop.Payload payload, float x, float y, int pointer) {
				return true;
 	         }
 	         
 	         public void reset (DragAndDrop.Source source, DragAndDrop.Payload payload) {
 	        	 
 	        }
 	         
 	         public void drop (DragAndDrop.Source source, DragAndDrop.Payload payload, float x, float y, int pointer) {
 	        	Slot payloadSlot = (Slot)payload.getObject();
	        	// If all three forge slots were full, the item pushed out of the forge is returned
	        	// here and stored back into the inventory below.
	        	Item item = addItemToForge(payloadSlot.getItem());
	        	selected = -1;
 	        	// Any tap selection is dropped so the right-hand panel and the green highlight no
 	        	// longer show the dragged slot.
 	        	forge_item = payloadSlot.getItem();
 	        	inventory_item = null;

 	        	if (item != null) {               		
	                Inventory.getInstance().store(item, 1);
 	        	}
 	        }
        });
    	
    	TextureRegion button_down = AssetLoader.button_red_pressed;
    	// BACK BUTTON
        ImageButton btnBack = UIFactory.createTextButton(button, button_down, 
        		(int) getWidth() / 4, 50, "BACK", AssetLoader.font_kabel, 0.5f);
        btnBack.setPosition(0 * (getWidth()/4), getHeight() - btnBack.getHeight() -1);
        this.addActor(btnBack);
        btnBack.addListener(new InputListener()
        {
        	@Override
        	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
               return true;
        	}
        	@Override
        	public void touchUp(InputEvent event, float x, float y, int pointer, int button) 
        	{
        		// return forge items back to inventory
        		for (int i = 0 ; i < forge_items.size(); i++)
        		{
        			if (forge_items.get(i) != null)
        			{
        				Inventory.getInstance().store(forge_items.get(i), 1);
        			}
        		}
        		ScreenManager.getInstance().showScreen(ScreenEnum.NEST); 
        	}
        });
        
        // HELP BUTTON
        ImageButton btnHelp = UIFactory.createTextButton(button, button_down, 
        		(int) getWidth() / 4, 50, "?", AssetLoader.font_kabel, 0.5f);
        btnHelp.setPosition(3 * (getWidth()/4), getHeight() - btnHelp.getHeight() -1);
        this.addActor(btnHelp);
        btnHelp.addListener(new InputListener()
        {
        	@Override
        	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
               return true;
        	}
        	@Override
        	public void touchUp(InputEvent event, float x, float y, int pointer, int button) 
        	{
    			// The result handler is empty because the dialog only shows instructions and its
    			// single button just closes it.
    			Dialog dialog = new CustomDialog("info", 800, 500) {
    			    public void result(Object obj) {    			        	
    			    }
    			};
    			dialog.text("INSTRUCTIONS:\n\n" +
    					"combine 3 items of the same rarity\n" + 
    					"all NORMAL, RARE and EPIC items can be forged\n" + 
    					"LEGENDARY items have a chance to become MYTHIC\n" +
    					"there are special LEGENDARY receipts\n" + 
    					"combining 3x same SKILL may empower it");
    			dialog.button("OK", true);	
    			dialog.show(stage);
        	}
        });
        
        // FORGE BUTTON
        ImageButton btnCombine = UIFactory.createTextButton(button, button_down, 
        		(int) getWidth() / 4, 50, "FORGE", AssetLoader.font_kabel, 0.5f);
        btnCombine.setPosition(1 * (getWidth()/4), getHeight() - btnCombine.getHeight() -1);
        this.addActor(btnCombine);
        btnCombine.addListener(new InputListener()
        {
        	@Override
        	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
               return true;
        	}
        	@Override
        	public void touchUp(InputEvent event, float x, float y, int pointer, int button) 
        	{
        		// forge
        		displayForgeDialog();        		
        	}
        });
        
        // ADD BUTTON
        ImageButton btnAdd = UIFactory.createTextButton(button, button_down, 
        		(int) getWidth() / 4, 50, "ADD", AssetLoader.font_kabel, 0.5f);
        btnAdd.setPosition(2 * (getWidth()/4), getHeight() - btnAdd.getHeight() -1);
        this.addActor(btnAdd);
        btnAdd.addListener(new InputListener()
        {
        	@Override
        	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
               return true;
        	}
        	@Override
        	public void touchUp(InputEvent event, float x, float y, int pointer, int button) 
        	{
        		// Acts on the slot chosen by a single tap, so one tap plus ADD does the same thing
        		// as a double tap.
        		addToForgeItems();
        	}
        });        
       
    }
    
    /**
     * Prices the current forge contents, then shows either a GOLD / DIAMONDS / CANCEL choice or,
     * when forge() returns 0, a plain OK with the "CANT FORGE THIS!" text.
     */
    private void displayForgeDialog()
    {
    	String text = "CANT FORGE THIS!";
    	// Every opening of the dialog runs the recipe checks again, so created_item and
    	// forge_chance always match the items present at that moment.
    	final int forge_cost = forge();
    	if (forge_cost > 0)
    	{
    		text = "pay " + forge_cost + " gold\n  " + forge_chance + "% chance of success"
    				+ "\n\npay 10 diamonds\n  100% chance of success";
    	}
		Dialog dialog = new CustomDialog("info", 720, 360) {
		    public void result(Object obj) {
		    	switch ((int)obj)
		    	{
			    	case 1: // FORGE WITH GOLD
			    		// The forge items are cleared only if the gold could be removed; once
			    		// paid, the items are consumed whether the roll succeeds or fails.
			    		if (BirdManager.getInstance().removeGold(forge_cost)) {
						 
			    			for (int i = 0 ; i < 3; i++) {
			    				forge_items.set(i, null);
			    			}
			    			forge_item = null;
			    			Random random = new Random();
			    			// nextInt(100) yields 0 to 99, so with forge_chance 30 only rolls 0 to
			    			// 29 succeed, which is 30 in 100; with 100 every roll succeeds.
			    			if (random.nextInt(100) < forge_chance) {
			    				// forge successful
			    				Inventory.getInstance().store(created_item, 1);
			    				received_item = created_item;
			    				item_display_time = ITEM_DISPLAY_TIME;
			    			}
			    			else
			    			{
			    				forge_failed_time = ITEM_DISPLAY_TIME;
			    			}
		    				// The save happens after the currency and inventory changes, and the
		    				// chance is reset to 100 for the next forge.
		    				SaveDataManager.getInstance().save();
		    				forge_chance = 100;
				    	} 
			    		
		    			break;
			    	// Paying 10 diamonds skips the roll, so created_item is always granted.
			    	case 2: // FORGE WITH DIAMONDS
			    		if (BirdManager.getInstance().removeDiamonds(10)) {
			    			
			    			for (int i = 0 ; i < 3; i++) {
			    				forge_items.set(i, null);
			    			}
			    			forge_item = null;
			    			Inventory.getInstance().store(created_item, 1);
		    				received_item = created_item;
		    				item_display_time = ITEM_DISPLAY_TIME;
	
		    				SaveDataManager.getInstance().save();
		    				forge_chance = 100;
				    	} 	
			    		break;
			    	// CANCEL and OK both send 0, which changes nothing and leaves the three items
			    	// in the forge.
			    	case 0:																						
					default:
		    	}
		    	// Runs after every choice, cancel included, so a later forge must call forge()
		    	// again to get a new item.
		    	created_item = null;
		    }
		};
		dialog.text(text);		
		// With no valid recipe, only the OK button is offered, so neither payment branch can run
		// with a cost of 0.
		if (forge_cost > 0)
		{
			dialog.getButtonTable().defaults().width(200);
			dialog.button("GOLD", 1);
			dialog.button("DIAMONDS", 2).setSize(300, 50);
			dialog.button("CANCEL", 0);
		}
		else
		{
			dialog.button("OK", 0);
		}
		dialog.show(stage);	
    }
    
    /**
     * Returns the gold price of forging the three current items, or 0 when a slot is empty or
     * neither a special recipe nor the normal rule applies; as a side effect it sets created_item
     * and forge_chance.
     */
    private int forge()
    {
    	int forge_cost = 0;
    	for (int i = 0 ; i < forge_items.size() ; i++)
    	{
    		// Returning early here also guarantees that both check methods below only ever see
    		// three non-null items.
    		if (forge_items.get(i) == null)
    		{
    			return 0;
    		}
    		// Each value is scaled and truncated on its own; gold values 10, 15 and 7 give 20 + 30
    		// + 14 = 64 gold.
    		forge_cost += (int)(forge_items.get(i).getGoldValue() * FORGE_PRICE_SCALING);
    	}
    	// Special recipes are tried first and force a 100% chance, so they apply even when the
    	// three rarities differ.
    	if (checkSpecialForging()) {
    		
    		forge_chance = 100;
    	}
    	else if (!checkNormalForging())
    	{
    		forge_cost = 0;
    	}    	
    	return forge_cost;    	
    }
    
    /**
     * Compares the three item models against each fixed recipe; a match sets created_item to that
     * recipe's result model and returns true.
     */
    private boolean checkSpecialForging()
    {    	
    	Vector<ItemModelEnum> items_to_forge = new Vector<ItemModelEnum>();    	    	
    	for (int i = 0 ; i < forge_items.size() ; i++)
    	{
    		items_to_forge.add(forge_items.get(i).getModel());
    	}
    	// Sorting both lists makes the comparison ignore slot order, so the recipe items can sit
    	// in the forge slots in any order.
    	Collections.sort(items_to_forge);
    	
    	
    	Vector<ItemModelEnum> angelic_items = new Vector<ItemModelEnum>();
    	angelic_items.add(ItemModelEnum.SWORD_ANGELIC_BLUE);
    	angelic_items.add(ItemModelEnum.SWORD_ANGELIC_PURPLE);
    	angelic_items.add(ItemModelEnum.SWORD_ANGELIC_RED);
    	Collections.sort(angelic_items);
    	
    	// Vector.equals compares element by element, so all three models must match; duplicates
    	// such as two blue swords and one red do not match.
    	if (items_to_forge.equals(angelic_items))
    	{
    		created_item = ItemGenerator.getInstance().forgeItem(forge_items, ItemModelEnum.SWORD_JUDGEMENT);
    		return true;
    	}
    	Vector<ItemModelEnum> engineering_items = new Vector<ItemModelEnum>();
    	engineering_items.add(ItemModelEnum.HAMMER_ENGINEER);
    	engineering_items.add(ItemModelEnum.HELMET_GOGGLES_ENGINEER);
    	engineering_items.add(ItemModelEnum.RING_ENGINEER);
    	Collections.sort(engineering_items);
    	
    	if (items_to_forge.equals(engineering_items))
    	{
    		created_item = ItemGenerator.getInstance().forgeItem(forge_items, ItemModelEnum.HELMET_GASMASK);
    		return true;
    	}
    	
    	return false;
    }
    
    /**
     * Accepts three items of one rarity other than MYTHIC and sets created_item to a generated
     * item with no fixed model.
     */
    private boolean checkNormalForging()
    {
    	ItemRarity rarity = forge_items.get(0).getRarity();
    	
    	// MYTHIC items can never be forged by the normal rule; addToForgeItems also refuses to add
    	// them.
    	if (rarity == ItemRarity.MYTHIC)
    	{
    		return false;
    	}
    	// forge_chance is set from the first item before the other rarities are compared, so a
    	// rejected mix still changes it; the dialog then hides the chance because forge() returns
    	// 0.
    	if (rarity == ItemRarity.LEGENDARY)
    	{
    		forge_chance = MYTHIC_FORGE_CHANCE;
    	}
    	else
    	{
    		forge_chance = 100;
    	}
    	for (int i = 1; i < forge_items.size() ; i++)
    	{
    		if (rarity != forge_items.get(i).getRarity())
    		{
    			return false;
    		}
    	}
    	// Passing null as the model leaves the choice of the resulting item to ItemGenerator.
    	created_item = ItemGenerator.getInstance().forgeItem(forge_items, null);

    	return true;
    }
   
    /**
     * Moves one unit of the tapped inventory item into the forge if its rarity fits, then always
     * clears the selection.
     */
    private void addToForgeItems()
    {
    	if (selected >= 0)
    	{
    		// Relies on the selected slot still holding an item; render resets selected to -1 as
    		// soon as that slot becomes empty.
    		if (Inventory.getInstance().getSlots().get(selected).getItem().getRarity() == ItemRarity.MYTHIC)
    		{
    			return;
    		}
    		// Every occupied forge slot must share the new item's rarity, so the forge can never
    		// hold a mix added through this path.
    		for (int i = 0 ; i < forge_items.size(); i++)
    		{
    			if (forge_items.get(i) != null &&
    				Inventory.getInstance().getSlots().get(selected).getItem().getRarity() != forge_items.get(i).getRarity())
    			{
    				return;
    			}
    		}
    		Item item = addItemToForge(Inventory.getInstance().getSlots().get(selected).getItem());    		
    		// The shown item is read before take(1), while the slot is still certain to hold it.
    		forge_item = Inventory.getInstance().getSlots().get(selected).getItem();
    		
    		Inventory.getInstance().getSlots().get(selected).take(1);
    		
        	if (item != null) {               		
                Inventory.getInstance().store(item,1);
        	}
    	}
    	
    	selected = -1;
    	inventory_item = null;
    }
    
    /**
     * Puts item into the first empty forge slot and makes that slot active; when all three are
     * full it overwrites the active slot, or slot 2 if none is active.
     */
    private Item addItemToForge(Item item)
    { 
    	Item old_item = null;   	
    	boolean empty_place_found = false;
    	for (int i = 0 ; i < forge_items.size() ; i++)
    	{
    		if (forge_items.get(i) == null)
    		{
    			forge_items.set(i, item);
    			selected_forge = i;
    			empty_place_found = true;
    			break;
    		} 
    	}
    	// For example, with slots [A, B, C] full and selected_forge 0, A is replaced and returned
    	// so the caller can store it back.
    	if (!empty_place_found)
    	{
    		if (selected_forge >= 0)
    		{
    			old_item = forge_items.get(selected_forge);
    			forge_items.set(selected_forge, item);
    		}
    		else
    		{
    			old_item = forge_items.get(2);
    			forge_items.set(2, item);
    			selected_forge = 2;
    		}
    	}    	
    	// Null means nothing was displaced.
    	return old_item;
    }    
    
    /**
     * Draws in three passes: hand-drawn backgrounds, grid and panels; then the scene2d actors;
     * then the timed overlays, which therefore appear above the actors.
     */
    @Override
    public void render(float delta) {

    	// Clear the screen before drawing

    	Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    	
    	batcher.begin();
    		batcher.setColor(Color.WHITE);    	    	
    		batcher.draw(AssetLoader.bg_menu, 0, 0, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
    		batcher.draw(AssetLoader.item_bg, 12, 410, 500, 110);
    		batcher.draw(AssetLoader.item_bg, getWidth()/2, 410, 500, 110);
    		
    		// Rarity of the first filled forge slot; inventory items of this rarity get an orange
    		// highlight below.
    		ItemRarity rarity_forge = null;
    		for (int i = 0 ; i < forge_items.size() ; i++)
			{
    			if (forge_items.get(i) != null)
    			{
    				rarity_forge = forge_items.get(i).getRarity();
    				break;
    			}
			}
    		for (int i = 0; i < 5; i++)
    		{
    			for (int j = 0; j < 4 ; j++)
    			{
    				// Same row-major numbering as the slot layout in buildStage; the loops cover
    				// slots 0 to 19.
    				int slot_num = (j*5+i);
    				if (slot_num == selected) {
    					// Clears a stale selection, for example after the last unit moved into the
    					// forge; continue skips this slot's background for the current frame.
    					if (Inventory.getInstance().getSlots().get(slot_num).getItem() == null)
    					{
    						selected = -1;
    						inventory_item = null;
    						continue;
    					}
    					batcher.draw(AssetLoader.item_bg_green, getWidth()/2 + i * 100, j*100 + 10, 100, 100);
    				}
    				else if (Inventory.getInstance().getSlots().get(slot_num).getItem() != null &&
    						rarity_forge != null &&
    						rarity_forge == Inventory.getInstance().getSlots().get(slot_num).getItem().getRarity()) {
    					// Orange marks items that would pass the rarity check in addToForgeItems.
    					batcher.draw(AssetLoader.item_bg_orange, getWidth()/2 + i * 100, j*100 + 10, 100, 100);
    				}
    				else {
    					batcher.draw(AssetLoader.item_bg_blue, getWidth()/2 + i * 100, j*100 + 10, 100, 100);
    				}
    			}
    		}
    		
    		// The y scale stays negative here as well, for the flipped camera.
    		AssetLoader.font_kabel.getData().setScale(0.3f, -0.3f);
    		
    		if (inventory_item != null)
    		{	
    			AssetLoader.setFontColor(inventory_item.getRarity());
	    		AssetLoader.font_kabel.draw(batcher, inventory_item.getModel().toString(), getWidth()/2 + 15, getHeight() - 155);
	    		AssetLoader.font_kabel.draw(batcher, inventory_item.getRarity().name() + " " + 
	    				inventory_item.getType().name(), getWidth()/2 + getWidth()/4, getHeight() - 155);
	    		AssetLoader.font_kabel.draw(batcher, inventory_item.getSkill().name(), getWidth()/2 + 15, getHeight() - 85);
	    		
	    		batcher.draw(AssetLoader.coin, 7 * getWidth() / 8, getHeight() - 85, 24, 24);
	    		AssetLoader.font_kabel.draw(batcher, "" + inventory_item.getGoldValue(), (7 * getWidth() / 8) + 30, getHeight() - 85);
	    		int row = 0;
	            int col = 0;
	    		// Only non-zero stats are listed, two per column; with STR 5, INT 0, AGI 3 and
	    		// CRIT 2, STR and AGI fill the first column and CRIT starts the second.
	    		for (int i = 0; i < inventory_item.getStats().size(); i++)
	    		{
	    			if (inventory_item.getStats().get(i) == 0) {
	    				continue;
	    			}
	    			switch (i)
	    			{
	    			case 0:
	    				AssetLoader.font_kabel.draw(batcher, "STR: " + String.valueOf(inventory_item.getStats().get(i)), 
	    						(getWidth()/2 + 15 + col * 100), getHeight() - (130 - row * 20));
	    				break;
	    			case 1:
	    				AssetLoader.font_kabel.draw(batcher, "INT: " + String.valueOf(inventory_item.getStats().get(i)), 
	    						(getWidth()/2 + 15 + col * 100), getHeight() - (130 - row * 20));
	    				break;
	    			case 2:
	    				AssetLoader.font_kabel.draw(batcher, "AGI: " + String.valueOf(inventory_item.getStats().get(i)), 
	    						(getWidth()/2 + 15 + col * 100), getHeight() - (130 - row * 20));
	    				break;
	    			case 3:
	    				AssetLoader.font_kabel.draw(batcher, "CRIT: " + String.valueOf(inventory_item.getStats().get(i)), 
	    						(getWidth()/2 + 15 + col * 100), getHeight() - (130 - row * 20));
	    				break;
	    			case 4:
	    				// HP is shown after multiplying the stored stat by
	    				// BirdManager.HP_ITEM_MULTIPLIER, while every other stat is shown as
	    				// stored.
	    				AssetLoader.font_kabel.draw(batcher, "HP: " + 
	    						String.valueOf(inventory_item.getStats().get(i) * BirdManager.HP_ITEM_MULTIPLIER), 
	    						(getWidth()/2 + 15 + col * 100), getHeight() - (130 - row * 20));
	    				break;
	    			case 5:
	    				AssetLoader.font_kabel.draw(batcher, "DEF: " + String.valueOf(inventory_item.getStats().get(i)), 
	    						(getWidth()/2 + 15 + col * 100), getHeight() - (130 - row * 20));
	    				break;
	    			case 6:
	    				AssetLoader.font_kabel.draw(batcher, "MDEF: " + String.valueOf(inventory_item.getStats().get(i)), 
	    						(getWidth()/2 + 15 + col * 100), getHeight() - (130 - row * 20));
	    				break;
	    			}
	    			row++;
	                if (row % 2 == 0)
	                {
	                	row = 0;
	                	col++;
	                }
	    		}
	    		// Weapons get an extra attack range line placed in a fourth column.
	    		if (inventory_item.getType() == ItemType.WEAPON)
    			{
		    		AssetLoader.font_kabel.draw(batcher, "ATK: " + (inventory_item.getMinAtk() + " - " + inventory_item.getMaxAtk()), 
		    				(getWidth()/2 + 15 + 300), getHeight() - 130);
    			}
    		}
    		// Mirrors the right-hand panel for forge_item, starting at x = 27 on the left half.
    		if (forge_item != null)
    		{
    			AssetLoader.setFontColor(forge_item.getRarity());
	    		AssetLoader.font_kabel.draw(batcher, forge_item.getModel().toString(), 27, getHeight() - 155);
	    		AssetLoader.font_kabel.draw(batcher, forge_item.getRarity().name() + " " + 
	    				forge_item.getType().name(), getWidth()/4, getHeight() - 155);
	    		AssetLoader.font_kabel.draw(batcher, forge_item.getSkill().name(), 27, getHeight() - 85);
	    		
	    		int row = 0;
	            int col = 0;
	    		for (int i = 0; i < forge_item.getStats().size(); i++)
	    		{
	    			if (forge_item.getStats().get(i) == 0) {
	    				continue;
	    			}
	    			switch (i)
	    			{
	    			case 0:
	    				AssetLoader.font_kabel.draw(batcher, "STR: " + String.valueOf(forge_item.getStats().get(i)), 
	    						(27 + col * 100), getHeight() - (130 - row * 20));
	    				break;
	    			case 1:
	    				AssetLoader.font_kabel.draw(batcher, "INT: " + String.valueOf(forge_item.getStats().get(i)), 
	    						(27 + col * 100), getHeight() - (130 - row * 20));
	    				break;
	    			case 2:
	    				AssetLoader.font_kabel.draw(batcher, "AGI: " + String.valueOf(forge_item.getStats().get(i)), 
	    						(27 + col * 100), getHeight() - (130 - row * 20));
	    				break;
	    			case 3:
	    				AssetLoader.font_kabel.draw(batcher, "CRIT: " + String.valueOf(forge_item.getStats().get(i)), 
	    						(27 + col * 100), getHeight() - (130 - row * 20));
	    				break;
	    			case 4:
	    				AssetLoader.font_kabel.draw(batcher, "HP: " + 
	    						String.valueOf(forge_item.getStats().get(i) * BirdManager.HP_ITEM_MULTIPLIER), 
	    						(27 + col * 100), getHeight() - (130 - row * 20));
	    				break;
	    			case 5:
	    				AssetLoader.font_kabel.draw(batcher, "DEF: " + String.valueOf(forge_item.getStats().get(i)), 
	    						(27 + col * 100), getHeight() - (130 - row * 20));
	    				break;
	    			case 6:
	    				AssetLoader.font_kabel.draw(batcher, "MDEF: " + String.valueOf(forge_item.getStats().get(i)), 
	    						(27 + col * 100), getHeight() - (130 - row * 20));
	    				break;
	    			}
	    			row++;
	                if (row % 2 == 0)
	                {
	                	row = 0;
	                	col++;
	                }
	    		}
	    		if (forge_item.getType() == ItemType.WEAPON)
    			{
		    		AssetLoader.font_kabel.draw(batcher, "ATK: " + (forge_item.getMinAtk() + " - " + forge_item.getMaxAtk()), 
		    				(315), getHeight() - 130);
    			}
    		}
    		AssetLoader.font_kabel.setColor(Color.WHITE);
    		// The anvil is drawn at the position of the invisible hit area added in buildStage.
    		batcher.draw(AssetLoader.anvil, getWidth() / 4 - 96, (getHeight() - 256) / 2, 192, 192);
    		
    		AssetLoader.font_kabel.getData().setScale(0.4f, -0.4f);
    		
    		batcher.draw(AssetLoader.item_bg_500x50, 12, 360, 500, 50);
    		batcher.draw(AssetLoader.coin, 30, 374, 24, 24);
    		// Shows the player's current gold and diamonds beside their icons, the two currencies
    		// the forge dialog can spend.
    		AssetLoader.font_kabel.draw(batcher, "" + BirdManager.getInstance().getGold(), 66, 370);
    		batcher.draw(AssetLoader.diamond_animation.getKeyFrame(0f), getWidth() / 4 + 20, 370, 32, 32);
    		AssetLoader.font_kabel.draw(batcher, "" + BirdManager.getInstance().getDiamonds(), getWidth() / 4 + 20 + 42, 370);
    		
    		// MENU
    		for (int i = 0 ; i < 3 ; i++)
    		{
    			// The active forge slot is drawn at full brightness and the others are greyed.
    			if (selected_forge == i)
    	    		batcher.setColor(Color.WHITE); 
    			else
    				batcher.setColor(Color.LIGHT_GRAY);
    	    		
    			batcher.draw(AssetLoader.mbutton_forge, (1+i*2) * getWidth()/12 - 75, 10, 150, 150);
    		}
    		batcher.setColor(Color.WHITE);
    		// The batch alpha is set to the item's own alpha for this draw and put back to 1
    		// afterwards so later draws are not faded.
    		if (forge_items.get(0) != null)
    		{    			
    			batcher.setColor(batcher.getColor().r, batcher.getColor().g, 
        				batcher.getColor().b, forge_items.get(0).getAlpha());
    			batcher.draw(forge_items.get(0).getTexture(), 1*getWidth()/12 - 50, 
        				35, 100, 100);
    			batcher.setColor(batcher.getColor().r, batcher.getColor().g, 
        				batcher.getColor().b, 1.0f);
    		}
    		if (forge_items.get(1) != null)
    		{
    			batcher.setColor(batcher.getColor().r, batcher.getColor().g, 
        				batcher.getColor().b, forge_items.get(1).getAlpha());
    			batcher.draw(forge_items.get(1).getTexture(), 3*getWidth()/12 - 50, 
        				35, 100, 100);
    			batcher.setColor(batcher.getColor().r, batcher.getColor().g, 
        				batcher.getColor().b, 1.0f);
    		}
    		if (forge_items.get(2) != null)
    		{
    			batcher.setColor(batcher.getColor().r, batcher.getColor().g, 
        				batcher.getColor().b, forge_items.get(2).getAlpha());
    			batcher.draw(forge_items.get(2).getTexture(), 5*getWidth()/12 - 50, 
        				35, 100, 100);
    			batcher.setColor(batcher.getColor().r, batcher.getColor().g, 
        				batcher.getColor().b, 1.0f);
    		}
    	batcher.end();
    	
	    // Stage actors are drawn between the two batch passes; the batch is ended first because
	    // the stage uses its own drawing.
	    act(Gdx.graphics.getDeltaTime());
	    draw();
	    	    
	    batcher.begin();
	    	    
	    // A forged item is shown for 2 seconds at full size for the first second, then it fades
	    // and shrinks; the timer is clamped at 0 so the branch stops on the next frame.
	    if (item_display_time > 0f)
	    {
	    	item_display_time -= delta;
	    	if (item_display_time < 0f) item_display_time = 0f;
	    	
	    	if (received_item != null)
	    	{
	    		float alpha;
	    		if ((item_display_time / ITEM_FADING_TIME) > 1f) alpha = 1f;
	    		else  alpha = (item_display_time / ITEM_FADING_TIME);
	    		
	    		// The size goes from 350 at alpha 1 down to 50 at alpha 0; with 0.5 seconds left,
	    		// alpha is 0.5 and the item is 200 pixels wide.
	    		float item_width = 50 + 300 * alpha;
	    		
	    		batcher.setColor(batcher.getColor().r, batcher.getColor().g, 
	    				batcher.getColor().b, alpha);
	    		
	    		batcher.draw(received_item.getTexture(), getWidth() / 4 - item_width / 2, 
	    				(getHeight() - item_width) / 2, item_width, item_width);
	        	
	    		batcher.setColor(batcher.getColor().r, batcher.getColor().g, 
	    				batcher.getColor().b, 1.0f);	    		
	    	}
	    }
	    
	    // The FAILED text runs on its own timer, and it is drawn without fading.
	    if (forge_failed_time > 0f)
	    {
	    	forge_failed_time -= delta;
	    	if (forge_failed_time < 0f) forge_failed_time = 0f;
	    	
	    	// Full scale is needed because failed_glyph was laid out at scale 1; its width and
	    	// height are used to center it over the anvil.
	    	AssetLoader.font_kabel.getData().setScale(1f, -1f);
	    	AssetLoader.font_kabel.draw(batcher, failed_glyph, getWidth() / 4 - failed_glyph.width / 2, 
	    			(getHeight() + failed_glyph.height) / 2);    		
	    }
	    
    	batcher.end();
	    
    	
    }

    /**
     * Releases the batch and shape renderer created in the constructor, after the base class has
     * cleaned up.
     */
    @Override
    public void dispose() {
        super.dispose();
        batcher.dispose();
        shapeRenderer.dispose();
    }
}

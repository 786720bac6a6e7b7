/*
 * Runs an equipment screen: the inventory grid sits on the right, the bird's helmet, weapon and
 * ring slots on the left, and the player selects, equips, unequips, drags to equip and sells items
 * there. The touch listeners built in buildStage write the shared fields selected,
 * selected_kakapo, inventory_item and kakapo_item, and render reads them every frame to draw the
 * highlights and the two detail panels. Item moves go through the BirdManager and Inventory
 * singletons, and an item pushed off the bird by equipping is stored back in the inventory. In
 * tutorial step 1 both sell buttons are disabled and OK refuses to leave while any slot is used.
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
import com.badlogic.gdx.scenes.scene2d.utils.DragAndDrop.Payload;
import com.badlogic.gdx.scenes.scene2d.utils.DragAndDrop.Source;
import com.badlogic.gdx.scenes.scene2d.utils.DragAndDrop.Target;
import com.talritia.Custom.CustomDialog;
import com.talritia.GameObjects.Item;
import com.talritia.Helpers.AssetLoader;
import com.talritia.Helpers.BirdManager;
import com.talritia.Helpers.SaveDataManager;
import com.talritia.Helpers.ScreenEnum;
import com.talritia.Helpers.ScreenManager;
import com.talritia.Helpers.UIFactory;
import com.talritia.Inventory.Inventory;
import com.talritia.Inventory.Slot;
import com.talritia.Inventory.SlotActor;
import com.talritia.Inventory.SlotSource;
import com.talritia.Inventory.SlotTarget;

import java.util.Vector;

public class InventoryScreen extends AbstractScreen {

    /**
     * Camera of the stage this screen is; the field initializer runs before the constructor body,
     * which then reconfigures it.
     */
    private OrthographicCamera cam = (OrthographicCamera) getCamera();
    private SpriteBatch batcher;
	private ShapeRenderer shapeRenderer;
	private TextureRegion button;
	private GlyphLayout display_glyph;
	private Item inventory_item;
	private Item kakapo_item;
    private int count_max;
    private int count;
    private Stage stage;
    /**
     * Index of the highlighted inventory slot, or -1 for none; tapping the same slot again equips
     * its item.
     */
    private int selected;
    /**
     * Selected equipment button: 0 helmet, 1 weapon, 2 ring, -1 none; render tints that button
     * white and the rest light grey.
     */
    private int selected_kakapo;
    private int num_items;
    /**
     * Filled just before a sell dialog opens so the dialog text can show the price.
     */
    private int gold_value;
    /**
     * Read once in the constructor; buildStage and the OK listener compare it with 1 for the
     * tutorial behaviour.
     */
    private int tutorial_num;

    /**
     * The true flag makes the camera y-down, so y = 0 is the top edge and every layout value below
     * measures from the top.
     */
    public InventoryScreen() {
	    
        // Create camera 
        cam.setToOrtho(true, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());
        
        //Spritebatch
        batcher = new SpriteBatch();
        // Attach batcher to camera
        batcher.setProjectionMatrix(cam.combined);
        
        //ShapeRenderer
        shapeRenderer = new ShapeRenderer();
        // Both renderers take the camera matrix once here, so later camera changes would not reach
        // them.
        shapeRenderer.setProjectionMatrix(cam.combined);

        button = AssetLoader.button_red;

        // The negative y scale flips glyphs back upright under the y-down camera.
        AssetLoader.font.getData().setScale(0.3f,-0.3f);

        display_glyph = new GlyphLayout();
        display_glyph.setText(AssetLoader.font_kabel, "Text");
        
        inventory_item = null;
        kakapo_item = null;

        // Kept in a field because inside the anonymous listeners below "this" means the listener,
        // and Dialog.show needs the stage.
        stage = this;

        selected = -1;
        selected_kakapo = -1;
        // Cached here, so a tutorial step saved later does not change the buttons of this already
        // built screen.
        tutorial_num = SaveDataManager.getInstance().getTutorialPref();
    }

    @Override
    public void buildStage() {

        ImageButton btnHelmet = UIFactory.createButton(AssetLoader.mbutton_helmet);
        ImageButton btnWeapon = UIFactory.createButton(AssetLoader.mbutton_weapon);
        ImageButton btnRing = UIFactory.createButton(AssetLoader.mbutton_ring);

        addActor(btnHelmet);
        addActor(btnWeapon);
        addActor(btnRing);

        btnHelmet.setSize(150.0f, 150.0f);
        btnHelmet.setPosition(10.0f , 10.0f);
        // The image is made fully transparent because render draws the button art itself with the
        // selection tint; the actor only catches touches.
        btnHelmet.getImage().setColor(0,0,0,0);
        btnHelmet.addListener(new InputListener() {
            @Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                
            	//show the equipped item, a second tap moves it back to the inventory
            	kakapo_item = BirdManager.getInstance().getHelmet();
            	// selected_kakapo still holds the previous selection here, so only a second tap on
            	// the same button unequips. If the inventory cannot store the item, it goes
            	// straight back onto the bird with addItem and stays shown.
            	if (selected_kakapo == 0) {
            		Item removed_item = BirdManager.getInstance().removeHelmet();
            		if (removed_item != null) {
            			if (Inventory.getInstance().store(removed_item, 1)) {
            				kakapo_item = null;
            			}
            			else {
            				BirdManager.getInstance().addItem(removed_item);
            			}
            		}
            	}
                // Set after the check above; moving it earlier would make the first tap unequip at
                // once.
                selected_kakapo = 0;

                return true;              
            }
        });

        btnWeapon.setSize(150.0f, 150.0f);
        // Centres the 150 px button on the 3/12 column, e.g. width 1200 gives 300 - 75 = 225;
        // render draws the weapon art at the same x.
        btnWeapon.setPosition(3 * getWidth()/12 - 75, 10.0f);
        btnWeapon.getImage().setColor(0,0,0,0);
        btnWeapon.addListener(new InputListener() {
            @Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                
            	//show the equipped item, a second tap moves it back to the inventory
            	kakapo_item = BirdManager.getInstance().getWeapon();
            	if (selected_kakapo == 1) {
            		Item removed_item = BirdManager.getInstance().removeWeapon();
            		if (removed_item != null) {
            			if (Inventory.getInstance().store(removed_item, 1)) {
            				kakapo_item = null;
            			}
            			else {
            				BirdManager.getInstance().addItem(removed_item);
            			}
            		}
            	}
                selected_kakapo = 1;

                return true;              
            }
        });

        btnRing.setSize(150.0f, 150.0f);
        btnRing.setPosition(5 * getWidth()/12 - 75, 10.0f);
        btnRing.getImage().setColor(0,0,0,0);
        btnRing.addListener(new InputListener() {
            @Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                
            	//show the equipped item, a second tap moves it back to the inventory
            	kakapo_item = BirdManager.getInstance().getRing();
            	if (selected_kakapo == 2) {
            		Item removed_item = BirdManager.getInstance().removeRing();
            		if (removed_item != null) {
            			if (Inventory.getInstance().store(removed_item, 1)) {
            				kakapo_item = null;
            			}
            			else {
            				BirdManager.getInstance().addItem(removed_item);
            			}
            		}
            	}
                selected_kakapo = 2;

                return true;              
            }
        });
        
        //Main character kakapo
        Image targetImage = new Image(AssetLoader.kakapo_animation.getKeyFrame(0));
        // Transparent 192 px square over the area where render draws the equipped helmet and
        // weapon; it only serves as the drop target for equipping by drag.
        targetImage.setBounds((getWidth() / 4) - 96, (getHeight() - 192) / 2, 192, 192);
        targetImage.setOrigin((getWidth() / 4) - 96, (getHeight() - 192) / 2);
        targetImage.setColor(0,0,0,0);
        addActor(targetImage);

        DragAndDrop dragAndDrop = new DragAndDrop();
        // Offsets the dragged actor from the touch point.
        dragAndDrop.setDragActorPosition(-50, 50);

        int i = 0;
        int j = 0;
        // Lays slots out five per row, in 100 px cells from the screen centre, rows starting at y
        // = 10; e.g. the eighth slot gets i = 2, j = 1, so x = width/2 + 200 and y = 110. render's
        // slot_num = j*5 + i must match this order.
        for (final Slot slot : Inventory.getInstance().getSlots()) {
            SlotActor slotActor = new SlotActor(slot);
            slotActor.setBounds((getWidth() / 2) + i * 100, j * 100 + 10, 100, 100);
            slotActor.setOrigin((getWidth() / 2) + i * 100, j * 100 + 10);
            slotActor.setTouchable(Touchable.enabled);

            slotActor.addListener(new InputListener() {
                @Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                	//selected
                	if (slot.getItem() != null) {

                        //equip
                        if (selected == slot.getNum()) {
                            equip();
                        }
                        else
                        {
                            
                            //else show new highlighted item
                            selected = slot.getNum();
                        	inventory_item = slot.getItem();
                            
                            //depending on item_type, show the matching equipped item
                            switch(slot.getItem().getType()) {
                                case HELMET: 
                                    selected_kakapo = 0;
                                    kakapo_item = BirdManager.getInstance().getHelmet();
                                    break;
                                case WEAPON:  
                                    selected_kakapo = 1;
                                    kakapo_item = BirdManager.getInstance().getWeapon();
                                    break;
                                case RING:    
                                    selected_kakapo = 2;
                                    kakapo_item = BirdManager.getInstance().getRing();
                                    break;
                            }
                        }	
                	}
                    
                	return true;	                
                }

                @Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Only logs the slot amount; the action happens in touchDown.
                    Gdx.app.debug("SlotActor", "touchUp() " + slot.getAmount());
                }

            });

            // Each slot is both drag source and drop target, so items can be dragged between slots
            // as well as onto the bird.
            dragAndDrop.addSource(new SlotSource(slotActor));
            dragAndDrop.addTarget(new SlotTarget(slotActor));

            addActor(slotActor);
            i++;
            if (i % 5 == 0) {
                j++;
                i = 0;
            }
	    }
	    
	    // Drop target on the bird image; drag always returns true, so every payload is accepted
	    // over it.
	    dragAndDrop.addTarget(new Target(targetImage) {
	        public boolean drag(Source source, Payload payload, float x, float y, int pointer) {
	
	            return true;
	        }
	
	        public void reset(Source source, Payload payload) {
	
	        }
	
	        public void drop(Source source, Payload payload, float x, float y, int pointer) {
	
	            // The cast requires every payload to carry a Slot, which holds for drags started
	            // from the slot sources above.
	            Slot p = (Slot) payload.getObject();

	            //equip on the bird and get back the previously equipped item
	            Item removed_item = BirdManager.getInstance().addItem(p.getItem());

                // Clears the inventory highlight, since the dragged item is now shown in the left
                // panel instead.
                selected = -1;
                
	            kakapo_item = p.getItem();
                inventory_item = null;
                
                // The previously equipped item goes back into the inventory, and the return value
                // of store is not checked here.
                if (removed_item != null) {
                	Inventory.getInstance().store(removed_item, 1);
                }
	        }
        });
        
        //SELL ALL VIA DIALOG
        TextureRegion button_down = AssetLoader.button_red_pressed;
	    // Four buttons, each a quarter of the width, share the bottom row at x = 0, 1/4, 2/4 and
	    // 3/4: SELL ALL, SELL, EQUIP and OK. y = height - button height - 1 is the bottom because
	    // the camera is y-down.
	    ImageButton btnSellAll = UIFactory.createTextButton(button, button_down, (int)getWidth() / 4, 50, "SELL ALL", AssetLoader.font_kabel, 0.5f);
        btnSellAll.setPosition(0 * getWidth()/4, (getHeight() - btnSellAll.getHeight()) - 1);
        addActor(btnSellAll);
        // In tutorial step 1 the button is greyed and gets no listener, so taps do nothing.
        if (tutorial_num == 1) {
        	btnSellAll.getImage().setColor(Color.GRAY);
        }
        else {
	        btnSellAll.addListener(new InputListener() {
	            @Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
	                // Returning true from touchDown is what makes scene2d deliver the matching
	                // touchUp, where the action happens.
	                return true;
	            }
	
	            @Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

	        		if (Inventory.getInstance().getNumUsedSlots() > 0) {
	        			
	        			// Reset before summing so a second press does not add to the old total,
	        			// e.g. items worth 10 and 25 show 35 gold.
	        			gold_value = 0;
	        			for (int i = 0; i < Inventory.getInstance().getAllItems().size(); i++) {
	        				gold_value += Inventory.getInstance().getAllItems().get(i).getGoldValue();
	        			}
	        			
	    				Dialog d = new CustomDialog("warning") {
	    					public void result (Object obj) {
	    						// obj is the Boolean passed to button() below, so only Yes runs
	    						// the sale.
	    						if ((boolean)obj) {

	    	                        // The selection is cleared first, because every slot is
	    	                        // emptied below.
	    	                        selected = -1;
	    	                        inventory_item = null;

	    	                        //add all to the bird's gold
	    						    final Vector<Item> items = Inventory.getInstance().getAllItems();
	    						    for (int i = 0; i < items.size(); i++) {
	    						    	BirdManager.getInstance().addGold(items.get(i).getGoldValue());
	    						    }
	    						    //clear inventory
	    						    Inventory.getInstance().clearAll();
	    	                        
	    						}
	    				   }
	    				};
	    				// Text and buttons are added after construction; Yes passes true and No
	    				// passes false to result.
	    				d.text("sell all for " + gold_value + " gold?");
	    				d.button("Yes", true);
	    				d.button("No", false);
	    				
	    				d.show(stage);
	                }

	            }
	        });
        }


        //NEXT
        ImageButton btnNext = UIFactory.createTextButton(button, button_down, (int)getWidth() / 4, 50, "OK", AssetLoader.font_kabel, 0.5f);
        btnNext.setPosition(3 * getWidth()/4, (getHeight() - btnNext.getHeight()) - 1);
        addActor(btnNext);
        btnNext.addListener(new InputListener() {
            @Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {	                	

            	// In tutorial step 1 the player can leave only after equipping everything, i.e.
            	// when no inventory slot is used.
            	if (tutorial_num == 1) {
            		if (Inventory.getInstance().getNumUsedSlots() > 0) {
        				//show warning, equip to proceed
        				Dialog d = new CustomDialog("warning");
        				d.text("equip your item to continue\n(double tap item)");
        				d.button("OK", true);
        				
        				d.show(stage);
            		}
            		else {
						// Saves tutorial step 2 before switching, so the tutorial does not return
						// to this step.
						SaveDataManager.getInstance().setTutorialPref(2);
                        ScreenManager.getInstance().showScreen(ScreenEnum.STATS);
    		    	}
            	}
	    	    else {
	    	    	ScreenManager.getInstance().showScreen(ScreenEnum.STATS);
	    	    }
            }
        });

        //SELL
	   	ImageButton btnSell = UIFactory.createTextButton(button, button_down, (int)getWidth() / 4, 50, "SELL", AssetLoader.font_kabel, 0.5f);
        btnSell.setPosition(1 * getWidth()/4, (getHeight() - btnSell.getHeight()) - 1);
        addActor(btnSell);	
        if (tutorial_num == 1) {
        	btnSell.getImage().setColor(Color.GRAY);
        }
        else {
	        btnSell.addListener(new InputListener() {
	            @Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
	                return true;
	            }
	
	            @Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

	            	// Needs a highlighted slot; the price shown is one unit of that slot's item.
	            	if (selected >= 0) {
						if (Inventory.getInstance().getNumUsedSlots() > 0) {
	                        gold_value = Inventory.getInstance().getSlots().get(selected).getItem().getGoldValue();

	        				Dialog d = new CustomDialog("warning") {
	        					public void result (Object obj) {
	        						if ((boolean)obj) {
	        							//add current gold
	        					    	BirdManager.getInstance().addGold(Inventory.getInstance().getSlots().get(selected).getItem().getGoldValue());
	        					    	Inventory.getInstance().getSlots().get(selected).take(1);
	                                    
	                                    // The selection is cleared after the sale; if the slot
	                                    // still holds units, the player must tap it again to sell
	                                    // more.
	                                    selected = -1;
	                                    inventory_item = null;
	        						}
	        				   }
	        				};
	        				d.text("sell for " + gold_value + " gold?");
	        				d.button("Yes", true);
	        				d.button("No", false);
	        				
	        				d.show(stage);
	                    }
	            	}
	            }
	        });
        }

	   	//EQUIP
	    ImageButton btnEquip = UIFactory.createTextButton(button, button_down, (int)getWidth() / 4, 50, "EQUIP", AssetLoader.font_kabel, 0.5f);
        btnEquip.setPosition(2 * getWidth()/4, (getHeight() - btnEquip.getHeight()) - 1);
        addActor(btnEquip);
        btnEquip.addListener(new InputListener() {
            @Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            	
            	// The same path as a second tap on a slot; with nothing selected it only clears
            	// the selection state.
            	equip();
            }
        });

        if (tutorial_num == 1) {
            // Tutorial hint shown over the freshly built stage; result is empty because OK only
            // closes it.
            Dialog d = new CustomDialog("tutorial", 700, 200) {
				public void result (Object obj) {
			   }
			};
			d.text("now you can equip your new item");
			d.button("OK", true);
			
			d.show(this); 
        }

    } //End buildstage
   	
   	/**
   	 * addItem runs first and hands back the item that was on the bird, if any. kakapo_item is read
   	 * before take(1) because taking the last unit may leave the slot empty. The old item is then
   	 * stored back in the inventory, and the selection is cleared whether or not anything was
   	 * equipped.
   	 */
   	private void equip() {
        //equip
        if (selected >= 0) {
        	
        	Item removed_item = BirdManager.getInstance().addItem(Inventory.getInstance().getSlots().get(selected).getItem());
        	kakapo_item = Inventory.getInstance().getSlots().get(selected).getItem();
        	Inventory.getInstance().getSlots().get(selected).take(1);
        	//return old item to inventory
        	if (removed_item != null) {
            	Inventory.getInstance().store(removed_item, 1);
            } 
        }
        selected = -1;
        inventory_item = null;
   	}

    @Override
    public void render(float delta) {
        // Everything is drawn by hand in the batch first, and the stage's actors and dialogs are
        // drawn on top at the end.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batcher.begin();
        //Display background
        batcher.setColor(Color.WHITE);
    	batcher.draw(AssetLoader.bg_menu, 0, 0, ScreenManager.getInstance().getGameWidth(), ScreenManager.getInstance().getGameHeight());

    	//Kakapo Item display and inventory slots
    	batcher.draw(AssetLoader.item_bg, 12, 410, 500, 110);
    	batcher.draw(AssetLoader.item_bg, (getWidth() / 2), 410, 500, 110);
        for (int i = 0; i < 5; i++) {
        	for (int j = 0; j < 4; j++) {
        		int slot_num = j*5 + i;
        		// The selected cell is drawn green and the others blue. A selected slot that is
        		// now empty, e.g. after a drag moved its item away, clears the selection here,
        		// which also hides the right detail panel.
        		if (slot_num == selected) {
        			if (Inventory.getInstance().getSlots().get(slot_num).getItem() == null) {
        				selected = -1;
        				inventory_item = null;
        			}
        			else {
        				batcher.draw(AssetLoader.item_bg_green, (getWidth() / 2) + i * 100, j * 100 + 10, 100, 100);
        			}
        		}
        		else {
    				batcher.draw(AssetLoader.item_bg_blue, (getWidth() / 2) + i * 100, j * 100 + 10, 100, 100);
        		}
        	}
        }
        // Font scale is set every frame before any text is drawn, keeping the flipped y scale for
        // the y-down camera.
        AssetLoader.font_kabel.getData().setScale(0.3f,-0.3f); 
        if (inventory_item != null) {
        	//draw the item details
            AssetLoader.setFontColor(inventory_item.getRarity());
            AssetLoader.font_kabel.draw(batcher, inventory_item.getModel().toString(), (getWidth() / 2) + 15, getHeight() - 155);
            AssetLoader.font_kabel.draw(batcher, inventory_item.getRarity().name() + " " + inventory_item.getType().name(), (getWidth() / 2) + (getWidth() / 4), getHeight() - 155);
            AssetLoader.font_kabel.draw(batcher, inventory_item.getSkill().name(), (getWidth() / 2) + 15, getHeight() - 85);
            batcher.draw(AssetLoader.coin, 7*(getWidth() / 8), getHeight() - 85, 24, 24);
            AssetLoader.font_kabel.draw(batcher, "" + inventory_item.getGoldValue(), 7*(getWidth() / 8) + 30, getHeight() - 85);
            
            // Only non-zero stats are listed, two per column with columns 100 px apart, and
            // skipped stats take no place. E.g. STR, AGI and HP set give STR at row 0 and AGI at
            // row 1 of column 0, then HP at row 0 of column 1; rows sit at height - 130 and height
            // - 110. Index order is STR, INT, AGI, CRIT, HP, DEF, MDEF.
            int row = 0;
            int col = 0;
            for (int i = 0; i < inventory_item.getStats().size(); i++) {
            	if (inventory_item.getStats().get(i) != 0) {
                    switch(i) {
                        case 0: 
                        	AssetLoader.font_kabel.draw(batcher, "STR: " + String.valueOf(inventory_item.getStats().get(i)), (getWidth() / 2) + 15 +col*100, getHeight() - (130-row*20));
                            break;
                        case 1: 
                        	AssetLoader.font_kabel.draw(batcher, "INT: " + String.valueOf(inventory_item.getStats().get(i)), (getWidth() / 2) + 15 +col*100, getHeight() - (130-row*20));
                            break;
                        case 2: 
                        	AssetLoader.font_kabel.draw(batcher, "AGI: " + String.valueOf(inventory_item.getStats().get(i)), (getWidth() / 2) + 15 +col*100, getHeight() - (130-row*20));
                            break;
                        case 3: 
                        	AssetLoader.font_kabel.draw(batcher, "CRIT: " + String.valueOf(inventory_item.getStats().get(i)), (getWidth() / 2) + 15 +col*100, getHeight() - (130-row*20));
                            break;
                        case 4: 
                        	// HP is shown multiplied by BirdManager.HP_ITEM_MULTIPLIER rather than
                        	// as the raw stored value.
                        	AssetLoader.font_kabel.draw(batcher, "HP: " + (inventory_item.getStats().get(i) * BirdManager.HP_ITEM_MULTIPLIER), (getWidth() / 2) + 15 +col*100, getHeight() - (130-row*20));
                            break;
                        case 5: 
                        	AssetLoader.font_kabel.draw(batcher, "DEF: " + String.valueOf(inventory_item.getStats().get(i)), (getWidth() / 2) + 15 +col*100, getHeight() - (130-row*20));
                            break;
                        case 6: 
                        	AssetLoader.font_kabel.draw(batcher, "MDEF: " + String.valueOf(inventory_item.getStats().get(i)), (getWidth() / 2) + 15 +col*100, getHeight() - (130-row*20));
                            break;
                    }
                    row++;
                    if (row % 2 == 0) {
                    	row = 0;
                    	col++;
                    }
		    	}
            }
            
            // Weapons also show their attack range, placed 300 px to the right, in the fourth stat
            // column.
            if (inventory_item.getType() == Item.ItemType.WEAPON) {
                AssetLoader.font_kabel.draw(batcher, "ATK: " + inventory_item.getMinAtk() + " - " + inventory_item.getMaxAtk(), (getWidth() / 2) + 15 + 300, getHeight() - 130);
            }
        
        }
        
        // Same layout as the right panel, shifted to the left edge, with an EQUIPPED label where
        // the gold value would be.
        if (kakapo_item != null) {
        	//draw the item details
            AssetLoader.setFontColor(kakapo_item.getRarity());
            AssetLoader.font_kabel.draw(batcher, kakapo_item.getModel().toString(), 27, getHeight() - 155);
            AssetLoader.font_kabel.draw(batcher, kakapo_item.getRarity().name() + " " + kakapo_item.getType().name(), getWidth() / 4, getHeight() - 155);
            AssetLoader.font_kabel.draw(batcher, kakapo_item.getSkill().name(), 27, getHeight() - 85);
            AssetLoader.font_kabel.draw(batcher, "EQUIPPED", 3*(getWidth() / 8), getHeight() - 85);
            
            int row = 0;
            int col = 0;
            for (int i = 0; i < kakapo_item.getStats().size(); i++) {
            	if (kakapo_item.getStats().get(i) != 0) {
                    switch(i) {
                        case 0: 
                        	AssetLoader.font_kabel.draw(batcher, "STR: " + String.valueOf(kakapo_item.getStats().get(i)), col*100 + 27, getHeight() - (130-row*20));
                            break;
                        case 1: 
                        	AssetLoader.font_kabel.draw(batcher, "INT: " + String.valueOf(kakapo_item.getStats().get(i)), col*100 + 27, getHeight() - (130-row*20));
                            break;
                        case 2: 
                        	AssetLoader.font_kabel.draw(batcher, "AGI: " + String.valueOf(kakapo_item.getStats().get(i)), col*100 + 27, getHeight() - (130-row*20));
                            break;
                        case 3: 
                        	AssetLoader.font_kabel.draw(batcher, "CRIT: " + String.valueOf(kakapo_item.getStats().get(i)), col*100 + 27, getHeight() - (130-row*20));
                            break;
                        case 4: 
                        	AssetLoader.font_kabel.draw(batcher, "HP: " + (kakapo_item.getStats().get(i) * BirdManager.HP_ITEM_MULTIPLIER), col*100 + 27, getHeight() - (130-row*20));
                            break;
                        case 5: 
                        	AssetLoader.font_kabel.draw(batcher, "DEF: " + String.valueOf(kakapo_item.getStats().get(i)), col*100 + 27, getHeight() - (130-row*20));
                            break;
                        case 6: 
                        	AssetLoader.font_kabel.draw(batcher, "MDEF: " + String.valueOf(kakapo_item.getStats().get(i)), col*100 + 27, getHeight() - (130-row*20));
                            break;
                    }
                    row++;
                    if (row % 2 == 0) {
                    	row = 0;
                    	col++;
                    }
		    	}
            }
            
            if (kakapo_item.getType() == Item.ItemType.WEAPON) {
                AssetLoader.font_kabel.draw(batcher, "ATK: " + kakapo_item.getMinAtk() + " - " + kakapo_item.getMaxAtk(), 315, getHeight() - 130);
            }
        
        }
    	// Resets the rarity colour so stage text drawn later is white.
    	AssetLoader.font_kabel.setColor(Color.WHITE);
    	
        //Draw robot wheels if equipped
        if (SaveDataManager.getInstance().getSkinPref() == 2) {
        	batcher.draw(AssetLoader.robot_wheel_animation.getKeyFrame(0), (getWidth() / 4) - 96 + 68 - 12, ((getHeight() - 192) / 2) + 64 + 128 - 14, 12, 12, 24, 24, 1, 1, 0);
        }
        //Draw Kakapo
    	batcher.draw(AssetLoader.kakapo_animation.getKeyFrame(0), (getWidth() / 4) - 96, ((getHeight() - 192) / 2) + 64 + 20, 128, 128);

        //draw buttons
        for (int i = 0; i < 3; i++) {
        	TextureRegion item_background = AssetLoader.mbutton_helmet;
        	if (i == 1) {item_background = AssetLoader.mbutton_weapon;}
        	if (i == 2) {item_background = AssetLoader.mbutton_ring;}
        	if (selected_kakapo == i) { batcher.setColor(Color.WHITE); }
        	else { batcher.setColor(Color.LIGHT_GRAY); }
        	batcher.draw(item_background, (i*2 + 1)  * getWidth()/12 - 75, 10, 150, 150);
        }
        // Reset so the light grey tint does not carry over to the icons.
        batcher.setColor(Color.WHITE);

        //draw icons
        if (BirdManager.getInstance().getHelmet() != null) {
        	// Each equipped item uses its own alpha, drawn both as a small icon in its button and
        	// at full size over the bird; the ring only gets the icon. Alpha is restored to 1
        	// after each item.
        	batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, BirdManager.getInstance().getHelmet().getAlpha());
        	batcher.draw(BirdManager.getInstance().getHelmet().getTexture(), 1*getWidth()/12 - 50, 35, 100, 100);
        	batcher.draw(BirdManager.getInstance().getHelmet().getTexture(), (getWidth() / 4) - 96, (getHeight() - 192) / 2, 192, 192);
        	batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1);
        }
        if (BirdManager.getInstance().getWeapon() != null) {
        	batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, BirdManager.getInstance().getWeapon().getAlpha());
        	batcher.draw(BirdManager.getInstance().getWeapon().getTexture(), 3*getWidth()/12 - 50, 35, 100, 100);
        	batcher.draw(BirdManager.getInstance().getWeapon().getTexture(), (getWidth() / 4) - 96, (getHeight() - 192) / 2, 192, 192);
            batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1);
        }
        if (BirdManager.getInstance().getRing() != null) {
        	batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, BirdManager.getInstance().getRing().getAlpha());
        	batcher.draw(BirdManager.getInstance().getRing().getTexture(), 5*getWidth()/12 - 50, 35, 100, 100);
            batcher.setColor(batcher.getColor().r, batcher.getColor().g, batcher.getColor().b, 1);
        }
        
        batcher.end();

        // Stage logic and actors run after the batch ends, so buttons, slot actors and dialogs
        // appear above the hand-drawn layer.
        act(Gdx.graphics.getDeltaTime()); //Logic between objects
    	draw();

    }

    @Override
    public void dispose() {
        // Besides the stage, the screen owns the batch and shape renderer it created in the
        // constructor, so it releases them here.
        super.dispose();
        batcher.dispose();
        shapeRenderer.dispose();
    }
}

/*
 * Saves the bird's progress in the libGDX preferences store "Saves" as fixed-width digit strings,
 * and restores it into BirdManager. getSaveString builds a record from BirdManager's levels, three
 * equipment slots and name. saveFile stores that record along with the current exp, and loadFile
 * parses it back through getItem. saveGame picks the key from mode and difficulty. In ASCEND mode
 * it also keeps a progress copy at qualifying fifth stages, while saveHighscore keeps a top three
 * per difficulty. file_text is shared: loadFile and getStage fill it and getItem reads it.
 */
package com.talritia.Helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.talritia.GameObjects.Item;

public class FileManager {
    private static FileManager instance;
    private FileHandle fh;
    /**
     * Holds the last record read by loadFile or getStage; getItem parses this field, not an
     * argument.
     */
    private String file_text;
    private Preferences prefs_save;
    /**
     * Set only while saveGame writes an ASCEND progress copy, so that nested saveFile call writes
     * the record string but no exp key.
     */
    private boolean ascend_progress_flag;

    private FileManager() {
        initialize();
    }

    public static FileManager getInstance() {
        if (instance == null) {
            instance = new FileManager();
        }
        return instance;
    }

    public void initialize() {
        // Saves, exp values, highscores and ascend markers all share this one preferences file,
        // and puts reach storage only after flush.
        prefs_save = Gdx.app.getPreferences("Saves");
    }

    /**
     * Load file
     *
     * @param file_name Name of file
     */
    public void loadFile(String file_name) {
        // Resetting first means a name with no stored record leaves BirdManager fresh instead of
        // keeping the previous game.
        BirdManager.getInstance().reset();
        if (prefs_save.contains(file_name)) {
            file_text = prefs_save.getString(file_name);
            // Exp is read from the record name plus "Exp", defaulting to 0. saveFile chooses that
            // key from mode and difficulty, so the two match for names saveGame uses, e.g.
            // saveEasy and saveEasyExp.
            BirdManager.getInstance().setExpCurrent(prefs_save.getInteger(file_name + "Exp", 0));
            int stage_level = Integer.parseInt(file_text.substring(0, 5));
            int bird_level = Integer.parseInt(file_text.substring(5, 10));
            // Characters 0–9 hold the two 5-digit levels and 10–75 hold three 22-character slots,
            // so the name starts at index 76; a record shorter than that throws here.
            String bird_name = file_text.substring(76, file_text.length());
            BirdManager.getInstance().setLevel(stage_level);
            BirdManager.getInstance().setBirdLevel(bird_level);
            BirdManager.getInstance().setBirdName(bird_name);
            Item item;
            item = getItem(0);
            if (item != null)
                BirdManager.getInstance().addItem(item);

            item = getItem(1);
            if (item != null)
                BirdManager.getInstance().addItem(item);

            item = getItem(2);
            if (item != null)
                BirdManager.getInstance().addItem(item);
        }

    }

    /**
     * Parses the item part of file_text for one slot (HELMET, WEAPON or RING)
     *
     * @param id Slot to read: 0 helmet, 1 weapon, 2 ring
     * @return The item of that slot, or null when the slot is empty
     */
    public Item getItem(int id) {
        // Slot id starts at 10 + 22*id. It holds a flag digit, then model, attack, HP, skill and
        // set as 4 digits each, then a 1-digit rarity. For id 1 the flag is at 32, model 33–36,
        // attack 37–40, HP 41–44, skill 45–48, set 49–52 and rarity 53.
        int valid = Integer.parseInt(file_text.substring(id * 22 + 10, id * 22 + 10 + 1));
        Item item;
        if (valid == 0){
            item =  null;
        }
        else {

            int model = Integer.parseInt(file_text.substring(id * 22 + 11, id * 22 + 11 + 4));
            int raw_atk = Integer.parseInt(file_text.substring(id * 22 + 11 + 4, id * 22 + 11 + 8));
            int raw_hp = Integer.parseInt(file_text.substring(id * 22 + 11 + 8, id * 22 + 11 + 12));
            int skill = Integer.parseInt(file_text.substring(id * 22 + 11 + 12, id * 22 + 11 + 16));
            int itemset = Integer.parseInt(file_text.substring(id * 22 + 11 + 16, id * 22 + 11 + 20));
            int rarity = Integer.parseInt(file_text.substring(id * 22 + 11 + 20, id * 22 + 11 + 21));

            // The slot index, not the record, decides the item type, matching the helmet, weapon,
            // ring order of itemsToString.
            Item.ItemType item_type = Item.ItemType.HELMET;
            switch (id) {
                case 0:
                    item_type = Item.ItemType.HELMET;
                    break;
                case 1:
                    item_type = Item.ItemType.WEAPON;
                    break;
                case 2:
                    item_type = Item.ItemType.RING;
                    break;
            }

            // The raw attack was saved as STR + AGI, so it comes back as STR.
            item = new Item(raw_atk, 0, 0, 0, raw_hp, 0, 0, 0, 0, item_type, Item.Skill.values()[skill],
                    ItemModelEnum.values()[model], Item.ItemRarity.values()[rarity], Item.ItemSet.values()[itemset]);
        }
        return item;
    }

    public void saveFile(String file_name) {
        String save_string;
        int exp_curr;
        save_string = getSaveString();
        prefs_save.putString(file_name, save_string);
        exp_curr = BirdManager.getInstance().getExpCurrent();
        // The exp key comes from mode and difficulty, not from file_name; other modes and
        // difficulties store no exp.
        if (!ascend_progress_flag) {
            if (BirdManager.getInstance().getMode() == BirdManager.Mode.GLORY) {
                switch (BirdManager.getInstance().getDifficulty()) {
                    case EASY:
                        prefs_save.putInteger("saveEasyExp", exp_curr);
                        break;
                    case NORMAL:
                        prefs_save.putInteger("saveNormalExp", exp_curr);
                        break;
                    case HARD:
                        prefs_save.putInteger("saveHardExp", exp_curr);
                        break;
                }

            } else if (BirdManager.getInstance().getMode() == BirdManager.Mode.ASCEND) {
                switch (BirdManager.getInstance().getDifficulty()) {
                    case EASY:
                        prefs_save.putInteger("saveEasyAscendExp", exp_curr);
                        break;
                    case NORMAL:
                        prefs_save.putInteger("saveNormalAscendExp", exp_curr);
                        break;
                    case HARD:
                        prefs_save.putInteger("saveHardAscendExp", exp_curr);
                        break;
                }
            }
        }
        // The highscore shift paths call flush themselves because they bypass this method.
        prefs_save.flush();
    }

    public String getSaveString() {
        String save_string = "";
        int stage_level = BirdManager.getInstance().getLevel();
        int bird_level = BirdManager.getInstance().getBirdLevel();
        save_string += intToString(stage_level, 5);
        save_string += intToString(bird_level, 5);
        save_string += itemsToString();
        save_string += BirdManager.getInstance().getBirdName();

        return save_string;
    }

    /**
     * Each slot is always 22 characters: "1" plus 21 digits from itemToString, or 22 zeros when
     * empty, which getItem reads as a 0 flag.
     */
    private String itemsToString() {
        String item_string = "";
        Item helmet = BirdManager.getInstance().getHelmet();
        if (helmet != null)
            item_string += "1" + itemToString(helmet);
        else
            item_string += "0000000000000000000000";

        Item weapon = BirdManager.getInstance().getWeapon();
        if (weapon != null)
            item_string += "1" + itemToString(weapon);
        else
            item_string += "0000000000000000000000";

        Item ring = BirdManager.getInstance().getRing();
        if (ring != null)
            item_string += "1" + itemToString(ring);
        else
            item_string += "0000000000000000000000";
        return item_string;
    }

    private String intToString(int int_to_convert, int digits) {
        // Pads with leading zeros, e.g. 12 at 5 digits becomes "00012". A longer number is kept
        // whole, so each value must fit its width (at most 9999 for 4-digit fields), or every
        // later offset shifts.
        StringBuffer sb = new StringBuffer(Integer.toString(int_to_convert));
        while (sb.length() < digits) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    private String itemToString(Item item) {
        String item_string = "";
        // Enums are stored by ordinal, so the order of ItemModelEnum and the Item enums is part of
        // the save format.
        item_string += intToString(item.getModel().ordinal(), 4);
        item_string += intToString(item.getRawAtk(), 4);
        item_string += intToString(item.getRawHP(), 4);
        item_string += intToString(item.getSkill().ordinal(), 4);
        item_string += intToString(item.getItemSet().ordinal(), 4);
        item_string += intToString(item.getRarity().ordinal(), 1);

        return item_string;
    }

    public void saveHighscore() {
        String save_string = "";
        // Keys run from highscoreEasy1 to highscoreEasy3 and so on, ranked by stage; any
        // difficulty besides EASY, NORMAL and HARD saves nothing.
        switch (BirdManager.getInstance().getDifficulty()) {
            case EASY:
                save_string = "highscoreEasy";
                break;
            case NORMAL:
                save_string = "highscoreNormal";
                break;
            case HARD:
                save_string = "highscoreHard";
                break;
            default:
                return;
        }

        Gdx.app.debug("FileManager", save_string);
        if (!prefs_save.contains(save_string + "1")) {
            saveFile(save_string + "1");
        } else if (BirdManager.getInstance().getLevel() >= getStage(save_string + "1")) {
            if (prefs_save.contains(save_string + "2"))
                prefs_save.putString(save_string + "3", prefs_save.getString(save_string + "2"));
            prefs_save.putString(save_string + "2", prefs_save.getString(save_string + "1"));
            prefs_save.putString(save_string + "1", getSaveString());
            prefs_save.flush();
        } else if (!prefs_save.contains(save_string + "2")) {
            saveFile(save_string + "2");
        } else if (BirdManager.getInstance().getLevel() >= getStage(save_string + "2")) {
            // E.g. stored stages 20, 15 and 10 with a new stage of 17 become 20, 17 and 15. Like
            // the shift above, this writes strings only and leaves exp keys untouched.
            prefs_save.putString(save_string + "3", prefs_save.getString(save_string + "2"));
            prefs_save.putString(save_string + "2", getSaveString());
            prefs_save.flush();
        } else if (!prefs_save.contains(save_string + "3")) {
            saveFile(save_string + "3");
        } else if (BirdManager.getInstance().getLevel() >= getStage(save_string + "3")) {
            // Entry 3 is simply replaced; a stage below all three stored entries saves nothing.
            saveFile(save_string + "3");
        }
    }

    private int getStage(String file_name) {
        // Overwrites the shared file_text with the highscore record, so getItem reads that record
        // until loadFile runs again.
        file_text = prefs_save.getString(file_name);
        return Integer.parseInt(file_text.substring(0, 5));
    }

    public void resetData(String file_name) {

        // Writes a starting record: stage 1 and bird level 1 in the leading fields, zero digits
        // for the slots, then a default bird name.
        prefs_save.putString(file_name, "0000100001000000000000000000000000000000000000000000000000000000000000000000Sirocco");
        prefs_save.flush();
    }

    public void saveGame() {
        if (BirdManager.getInstance().getMode() == BirdManager.Mode.GLORY) {
            switch (BirdManager.getInstance().getDifficulty()) {
                case EASY:
                    saveFile("saveEasy");
                    break;
                case NORMAL:
                    saveFile("saveNormal");
                    break;
                case HARD:
                    saveFile("saveHard");
                    break;
            }
        } else if (BirdManager.getInstance().getMode() == BirdManager.Mode.ASCEND) {
            switch (BirdManager.getInstance().getDifficulty()) {
                case EASY:
                    saveFile("saveEasyAscend");
                    break;
                case NORMAL:
                    saveFile("saveNormalAscend");
                    break;
                case HARD:
                    saveFile("saveHardAscend");
                    break;
            }
            // E.g. stage 10 with ascendLevelReachedEasy at 5 stores 10 and writes
            // saveEasyAscendProgress; a later save at stage 10 writes no new copy.
            if (BirdManager.getInstance().getLevel() % 5 == 0) {
                switch (BirdManager.getInstance().getDifficulty()) {
                    case EASY:
                        if (prefs_save.getInteger("ascendLevelReachedEasy", 0) < BirdManager.getInstance().getLevel()) {
                            ascend_progress_flag = true;
                            prefs_save.putInteger("ascendLevelReachedEasy", BirdManager.getInstance().getLevel());
                            saveFile("saveEasyAscendProgress");
                        }
                        break;
                    case NORMAL:
                        if (prefs_save.getInteger("ascendLevelReachedNormal", 0) < BirdManager.getInstance().getLevel()) {
                            ascend_progress_flag = true;
                            prefs_save.putInteger("ascendLevelReachedNormal", BirdManager.getInstance().getLevel());
                            saveFile("saveNormalAscendProgress");
                        }
                        break;
                    case HARD:
                        if (prefs_save.getInteger("ascendLevelReachedHard", 0) < BirdManager.getInstance().getLevel()) {
                            ascend_progress_flag = true;
                            prefs_save.putInteger("ascendLevelReachedHard", BirdManager.getInstance().getLevel());
                            saveFile("saveHardAscendProgress");
                        }
                        break;
                }
                // Cleared after the switch so later regular saves write exp again.
                ascend_progress_flag = false;
            }
        }
    }
}

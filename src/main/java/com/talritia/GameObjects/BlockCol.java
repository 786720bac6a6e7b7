/*
 * Models one scrolling column of stacked blocks used for collision. blocks holds the slot values,
 * filled by either setBlocks overload, with -1 marking where the stack ends. The height is worked
 * out again from the first -1 on each getHitbox or getBlockHeight call, and the hitbox reaches up
 * from the column's position by that many block heights. Five decoration values are rolled once at
 * construction, and cliff counters are only stored for callers.
 */
package com.talritia.GameObjects;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;
import java.util.Vector;

public class BlockCol extends Scrollable {
    private int block_height;
    /**
     * The capacity of 5 is only the starting size; setBlocks(Vector) copies however many values
     * the source holds.
     */
    private Vector<Integer> blocks = new Vector<Integer>(5);
    // 0 nothing, 1-4 decoration variant
    private Vector<Integer> block_deco = new Vector<Integer>();
    /**
     * Stored for callers; this class never reads them.
     */
    private int last_cliff_height, cliff_count;

    public BlockCol(float x, float y, int width, int height, float scrollSpeed) {
        super(x, y, width, height, scrollSpeed);
        Random r = new Random();
        for(int i = 0; i < 5; ++i) {
            // Each slot gets a decoration with a 10% chance, choosing variant 1 to 4 evenly.
            if(r.nextFloat() < 0.1f) block_deco.add(r.nextInt(4) + 1);
            else block_deco.add(0);
        }
        cliff_count = 0;
    }

    public Rectangle getHitbox() {
        updateHeight();
        // Spans from block_height blocks above position.y down to one block below it. With height
        // 32 and block_height 2, y is position.y - 64 and the height is 96. An empty column (-1)
        // has zero height.
        return new Rectangle(position.x, position.y - (height * block_height), width, (block_height + 1) * height);
    }

    public boolean collides(Circle c) {
        // The exact overlap test runs only once the column's left edge is left of the circle's x
        // plus its diameter.
        if(position.x < c.x + (2 * c.radius))
            return (Intersector.overlaps(c, getHitbox()));
        return false;
    }

    public Vector<Integer> getBlocks() {
        return blocks;
    }

    public Vector<Integer> getBlockDeco() {
        return block_deco;
    }

    public void setBlocks(Vector<Integer> b) {
        // Values are copied rather than keeping b, so later changes to b do not reach this column.
        blocks.clear();
        for(int i = 0; i < b.size(); ++i) {
            blocks.add(b.get(i));
        }
    }

    public void setBlocks(int b1, int b2, int b3, int b4, int b5) {
        blocks.clear();
        blocks.add(b1);
        blocks.add(b2);
        blocks.add(b3);
        blocks.add(b4);
        blocks.add(b5);
    }

    private void updateHeight() {
        // The height comes from the first -1 slot; a column that starts with -1 holds no blocks and
        // gets -1. With no -1 present, the height is 4.
        int idx = blocks.indexOf(-1);
        // For example, blocks 1, 1, 1, -1, -1 give index 3 and a height of 2.
        if(idx >= 0) block_height = idx - 1;
        else block_height = 4;
    }

    public int getBlockHeight() {
        updateHeight();
        return block_height;
    }

    public void setCliffCount(int c) {
        cliff_count = c;
    }

    public int getCliffCount() {
        return cliff_count;
    }

    public void setLastCliffHeight(int l) {
        last_cliff_height = l;
    }

    public int getLastCliffHeight() {
        return last_cliff_height;
    }

}

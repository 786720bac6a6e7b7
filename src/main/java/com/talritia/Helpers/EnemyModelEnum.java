/*
 * Lists the enemy model kinds as plain constants, with no fields or behaviour attached in this
 * code.
 */
package com.talritia.Helpers;

public enum EnemyModelEnum {
    BIRD, TREE, WALL, WALL_TALL, WALL_SMALL, SNAKE_BLUE, SNAKE_YELLOW, SNAKE_GREEN, SNAKE_RED, COBRA_BLUE, COBRA_YELLOW, COBRA_RED, COBRA_GREEN,
    EGG_GREEN, EGG_BLUE, EGG_PURPLE, EGG_ORANGE, CAMEL, VULTURE, CACTUS, CACTUS_TALL, CACTUS_SMALL, BOAR, SPHINX, RAT_BLUE, RAT_YELLOW, RAT_GREEN, RAT_RED, BAT, DRAGON, LIVING_ROCK;
}

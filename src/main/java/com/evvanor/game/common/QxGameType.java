/*
 * Game types; SdkConfig.setGameType maps each one to a type string.
 */
package com.evvanor.game.common;

/**
 * 游戏类型定义
 */

public enum QxGameType {
    SyGame,
    H5Game,
    AppGame,
    PlatformGame
}

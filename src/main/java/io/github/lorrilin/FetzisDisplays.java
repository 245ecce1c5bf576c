/*
 * Entry point for the mod's shared code. init runs each module's setup step once, in a fixed
 * sequence: the configuration load first, then networking and recipe sync, creative tabs, blocks,
 * block entities, entities, menus, items, recipes and chat. MOD_ID and LOGGER are static constants
 * that the rest of the mod can read.
 */
package io.github.lorrilin;

import io.github.lorrilin.chat.FetzisDisplaysChat;
import io.github.lorrilin.config.FetzisDisplaysConfig;
import io.github.lorrilin.init.blockEntityInit;
import io.github.lorrilin.init.blockInit;
import io.github.lorrilin.init.creativeBannerInit;
import io.github.lorrilin.init.creativeTabInit;
import io.github.lorrilin.init.entityInit;
import io.github.lorrilin.init.itemInit;
import io.github.lorrilin.init.menuInit;
import io.github.lorrilin.init.recipeInit;
import io.github.lorrilin.network.PacketHandler;
import io.github.lorrilin.network.WorkbenchRecipeSync;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class FetzisDisplays {

    public static final String MOD_ID = "fetzisdisplays";
    /**
     * A single logger named after the mod id, so every log line from the mod carries the same
     * name.
     */
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);


    public static void init() {

        FetzisDisplaysConfig.loadConfig();
        PacketHandler.register();
        WorkbenchRecipeSync.init();
        creativeBannerInit.init();
        creativeTabInit.init();
        blockInit.init();
        blockEntityInit.init();
        entityInit.init();
        menuInit.init();
        itemInit.init();
        recipeInit.init();
        FetzisDisplaysChat.init();
    }

}

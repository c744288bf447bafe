/*
 * Gives Mod Menu a factory that opens this mod's configuration screen.
 */
package com.sysario.cobwebtorcher.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Mod Menu calls this with the parent screen whenever it needs the config screen.
        return CobwebTorcherConfigScreen::create;
    }
}

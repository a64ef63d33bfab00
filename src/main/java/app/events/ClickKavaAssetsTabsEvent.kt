/*
 * Declares a singleton analytics event that carries only the name "click_kava_assets_tabs".
 */
package app.events

object ClickKavaAssetsTabsEvent : SimpleEvent(
    name = "click_kava_assets_tabs",
)

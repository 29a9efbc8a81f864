/*
 * Declares the constants that the analytics calls take as their PageType. EventName, Event,
 * EventCategory and analytics.PageType are aliases of this one enum. Renaming or removing a
 * constant breaks every caller that uses it, and reordering constants changes their ordinal
 * values.
 */
package app.analytics

/**
 * The analytics events; each is sent under its own name.
 */
enum class PageType {
    AgeVideo_Flow, Age_Flow, All_Edit, All_New_Save, AvatarSave, BabyGenerator, Beards_Flow, Blemish, Body,
    DOWNLOAD_FAIL, DOWNLOAD_START, DOWNLOAD_SUCCESS, EditClick, EditPop, Edit_Flow, EntryPro, Expand,
    Eyebags, FaceSave, Face_Fail, Face_Process, FilterSave, Glasses_Flow, HairStyle_Flow, Impression_Flow,
    MainBanner, MainClick, MakeupSave, Makeup_Flow, NEURAL_DOWNLOAD, NaturalPhoto_Flow, New, NewUser_Flow,
    OldUser_Flow, Openads_LoadTime, PackPurchase, PortraitClick, PortraitSave, Portrait_Edit, Portrait_Flow,
    Portrait_Flow_New, Portrait_Save, ProPage, RemoveClick, Report_Click, ResultClick, Result_I_LoadTime,
    SHOW_PHOTO, SUBSCRIPTION_MONTH_3, SUBSCRIPTION_MONTH_4, SUBSCRIPTION_TOTAL_3, SUBSCRIPTION_TOTAL_4,
    SUBSCRIPTION_YEAR_3, SUBSCRIPTION_YEAR_4, Screen, SelectClick, SettingClick, Wrinkle, Wrinkle_Flow,
    total_save
}

/*
 * Declares the paired Realm accessors for one disclaimer record: its ids, status, timestamp and
 * signing data.
 */
package io.realm;

public interface it_dramenia_meetmeregme_models_ContactDisclaimerRealmProxyInterface {
    public Integer realmGet$disclaimer_id();
    public void realmSet$disclaimer_id(Integer value);
    /**
     * The signing is held as Base64 text in a String rather than as bytes.
     */
    public String realmGet$signingBase64();
    public void realmSet$signingBase64(String value);
    public Integer realmGet$status();
    public void realmSet$status(Integer value);
    public String realmGet$datetime();
    public void realmSet$datetime(String value);
    public Integer realmGet$contact_id();
    public void realmSet$contact_id(Integer value);
}

/*
 * Declares a realmGet$ and realmSet$ pair for each stored Badge field, through which a Realm proxy
 * class reads and writes the row.
 */
package io.realm;

public interface it_dramenia_meetmeregme_models_BadgeRealmProxyInterface {
    /**
     * Every value is boxed, so any getter may return null, and unboxing it to an int without a
     * check throws NullPointerException.
     */
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public Integer realmGet$customer_id();
    public void realmSet$customer_id(Integer value);
    public String realmGet$UID();
    public void realmSet$UID(String value);
    public Integer realmGet$participant_id();
    public void realmSet$participant_id(Integer value);
    public Integer realmGet$active();
    public void realmSet$active(Integer value);
    public Integer realmGet$progressive();
    public void realmSet$progressive(Integer value);
    public Integer realmGet$deleted();
    public void realmSet$deleted(Integer value);
}

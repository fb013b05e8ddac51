/*
 * Declares the paired realmGet$ and realmSet$ accessors that a Realm proxy uses for every stored
 * field of a contact. Scalar fields are boxed Integer or String, so each getter may return null.
 * The two RealmList fields link a contact to its Tags and its ContactDisclaimer records. Setters
 * take the value as it is, and nothing here checks format, range or nullness.
 */
package io.realm;

import it.dramenia.meetmeregme.models.ContactDisclaimer;
import it.dramenia.meetmeregme.models.Tags;

public interface it_dramenia_meetmeregme_models_ContactRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$lista();
    public void realmSet$lista(String value);
    /**
     * customer_id is a bare Integer id, as is event_id below, and nothing in this interface links
     * it to a Customer object or checks that one exists.
     */
    public Integer realmGet$customer_id();
    public void realmSet$customer_id(Integer value);
    /**
     * The active, subscribed, deleted and email_verified flags are held as Integer, not Boolean,
     * so any int value or null can be stored, and callers decide what counts as set.
     */
    public Integer realmGet$active();
    public void realmSet$active(Integer value);
    public String realmGet$code();
    public void realmSet$code(String value);
    /**
     * serial and serial2 are two independent String slots with the same signature, and nothing
     * ties one to the other.
     */
    public String realmGet$serial();
    public void realmSet$serial(String value);
    public String realmGet$serial2();
    public void realmSet$serial2(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$surname();
    public void realmSet$surname(String value);
    public String realmGet$hash();
    public void realmSet$hash(String value);
    public String realmGet$level();
    public void realmSet$level(String value);
    public String realmGet$level_sub();
    public void realmSet$level_sub(String value);
    public String realmGet$role();
    public void realmSet$role(String value);
    /**
     * photo and url_photo are separate Strings, so setting one does not change the other.
     */
    public String realmGet$photo();
    public void realmSet$photo(String value);
    public String realmGet$url_photo();
    public void realmSet$url_photo(String value);
    /**
     * Date-like values such as inserted, birth_date, subscribe_date and green_pass_expire_date are
     * Strings, so no format is enforced here, and String comparison orders them by characters, not
     * by time.
     */
    public String realmGet$inserted();
    public void realmSet$inserted(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$zip_code();
    public void realmSet$zip_code(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$state();
    public void realmSet$state(String value);
    public String realmGet$country();
    public void realmSet$country(String value);
    public String realmGet$language();
    public void realmSet$language(String value);
    public String realmGet$company();
    public void realmSet$company(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$mobile();
    public void realmSet$mobile(String value);
    public String realmGet$telephone();
    public void realmSet$telephone(String value);
    public String realmGet$fax();
    public void realmSet$fax(String value);
    public String realmGet$legal_representative();
    public void realmSet$legal_representative(String value);
    public String realmGet$birth_date();
    public void realmSet$birth_date(String value);
    public String realmGet$birth_place();
    public void realmSet$birth_place(String value);
    /**
     * ndg, tax_code and vat_number are stored as Strings, which keeps leading zeros and any
     * non-digit characters.
     */
    public String realmGet$ndg();
    public void realmSet$ndg(String value);
    public String realmGet$tax_code();
    public void realmSet$tax_code(String value);
    public String realmGet$vat_number();
    public void realmSet$vat_number(String value);
    public String realmGet$note();
    public void realmSet$note(String value);
    public String realmGet$subscribe_date();
    public void realmSet$subscribe_date(String value);
    public Integer realmGet$subscribed();
    public void realmSet$subscribed(Integer value);
    public Integer realmGet$deleted();
    public void realmSet$deleted(Integer value);
    /**
     * field_1 to field_20 are twenty String slots with identical signatures, so swapping two of
     * them still compiles, and the meaning each slot holds is not defined here.
     */
    public String realmGet$field_1();
    public void realmSet$field_1(String value);
    public String realmGet$field_2();
    public void realmSet$field_2(String value);
    public String realmGet$field_3();
    public void realmSet$field_3(String value);
    public String realmGet$field_4();
    public void realmSet$field_4(String value);
    public String realmGet$field_5();
    public void realmSet$field_5(String value);
    public String realmGet$field_6();
    public void realmSet$field_6(String value);
    public String realmGet$field_7();
    public void realmSet$field_7(String value);
    public String realmGet$field_8();
    public void realmSet$field_8(String value);
    public String realmGet$field_9();
    public void realmSet$field_9(String value);
    public String realmGet$field_10();
    public void realmSet$field_10(String value);
    public String realmGet$field_11();
    public void realmSet$field_11(String value);
    public String realmGet$field_12();
    public void realmSet$field_12(String value);
    public String realmGet$field_13();
    public void realmSet$field_13(String value);
    public String realmGet$field_14();
    public void realmSet$field_14(String value);
    public String realmGet$field_15();
    public void realmSet$field_15(String value);
    public String realmGet$field_16();
    public void realmSet$field_16(String value);
    public String realmGet$field_17();
    public void realmSet$field_17(String value);
    public String realmGet$field_18();
    public void realmSet$field_18(String value);
    public String realmGet$field_19();
    public void realmSet$field_19(String value);
    public String realmGet$field_20();
    public void realmSet$field_20(String value);
    public Integer realmGet$top();
    public void realmSet$top(Integer value);
    public String realmGet$green_pass_expire_date();
    public void realmSet$green_pass_expire_date(String value);
    /**
     * num_guests is a boxed Integer with no bound here, so a negative value or null is accepted.
     */
    public Integer realmGet$num_guests();
    public void realmSet$num_guests(Integer value);
    public Integer realmGet$event_id();
    public void realmSet$event_id(Integer value);
    public Integer realmGet$email_verified();
    public void realmSet$email_verified(Integer value);
    /**
     * tags and contactDisclaimers are the only list-valued fields, and each links to other stored
     * objects rather than holding plain values.
     */
    public RealmList<Tags> realmGet$tags();
    public void realmSet$tags(RealmList<Tags> value);
    /**
     * Each ContactDisclaimer also carries its own contact_id, and nothing here keeps that id in
     * step with the list it sits in.
     */
    public RealmList<ContactDisclaimer> realmGet$contactDisclaimers();
    public void realmSet$contactDisclaimers(RealmList<ContactDisclaimer> value);
}

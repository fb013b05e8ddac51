/*
 * Declares the paired realmGet$ and realmSet$ accessors for every stored field of a customer:
 * identity and address data, contact and tax details, registration and delegation settings,
 * defaults and token data. All scalars are boxed Integer or String, so any getter may return null.
 * The one list field holds the ContactFormField entries of the customer's form.
 */
package io.realm;

import it.dramenia.meetmeregme.models.ContactFormField;

public interface it_dramenia_meetmeregme_models_CustomerRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public Integer realmGet$active();
    public void realmSet$active(Integer value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$state();
    public void realmSet$state(String value);
    public String realmGet$country();
    public void realmSet$country(String value);
    public String realmGet$zip_code();
    public void realmSet$zip_code(String value);
    public String realmGet$language();
    public void realmSet$language(String value);
    public String realmGet$contact();
    public void realmSet$contact(String value);
    public String realmGet$telephone();
    public void realmSet$telephone(String value);
    public String realmGet$website();
    public void realmSet$website(String value);
    public String realmGet$company_name();
    public void realmSet$company_name(String value);
    public String realmGet$company_code();
    public void realmSet$company_code(String value);
    public String realmGet$vat_number();
    public void realmSet$vat_number(String value);
    public String realmGet$tax_code();
    public void realmSet$tax_code(String value);
    public String realmGet$referent_email();
    public void realmSet$referent_email(String value);
    public String realmGet$administrative_email();
    public void realmSet$administrative_email(String value);
    /**
     * parent_id and template_customer_id are plain Integers rather than links, so nothing here
     * resolves or checks them.
     */
    public Integer realmGet$parent_id();
    public void realmSet$parent_id(Integer value);
    /**
     * contact_form_id is stored beside contact_form_fields, and nothing in this interface keeps
     * the id and the list consistent.
     */
    public Integer realmGet$contact_form_id();
    public void realmSet$contact_form_id(Integer value);
    public RealmList<ContactFormField> realmGet$contact_form_fields();
    public void realmSet$contact_form_fields(RealmList<ContactFormField> value);
    /**
     * use_contacts_for_registration, use_delegations, block_duplicate_email and deleted are flags
     * held as Integer, so any int or null is accepted, and callers decide what counts as on.
     */
    public Integer realmGet$use_contacts_for_registration();
    public void realmSet$use_contacts_for_registration(Integer value);
    public Integer realmGet$use_delegations();
    public void realmSet$use_delegations(Integer value);
    /**
     * max_delegations_number and min_day_for_delegation carry no bounds here, so zero, negatives
     * and null all pass through the setter.
     */
    public Integer realmGet$max_delegations_number();
    public void realmSet$max_delegations_number(Integer value);
    public Integer realmGet$min_day_for_delegation();
    public void realmSet$min_day_for_delegation(Integer value);
    public Integer realmGet$p_register_graphs();
    public void realmSet$p_register_graphs(Integer value);
    public Integer realmGet$p_confirm_graphs();
    public void realmSet$p_confirm_graphs(Integer value);
    /**
     * default_list and default_event are plain Integers, so null and values that match no stored
     * list or event are both accepted.
     */
    public Integer realmGet$default_list();
    public void realmSet$default_list(Integer value);
    public Integer realmGet$default_event();
    public void realmSet$default_event(Integer value);
    public Integer realmGet$template_customer_id();
    public void realmSet$template_customer_id(Integer value);
    /**
     * The three litmus token fields are Strings, and because the expiry is not a date type,
     * comparing it with the current time needs parsing first.
     */
    public String realmGet$litmus_token();
    public void realmSet$litmus_token(String value);
    public String realmGet$litmus_refresh_token();
    public void realmSet$litmus_refresh_token(String value);
    public String realmGet$litmus_token_expire_date();
    public void realmSet$litmus_token_expire_date(String value);
    public Integer realmGet$block_duplicate_email();
    public void realmSet$block_duplicate_email(Integer value);
    public Integer realmGet$deleted();
    public void realmSet$deleted(Integer value);
    /**
     * badge_research_field and attendence_field are free Strings, and no allowed set of values is
     * declared here.
     */
    public String realmGet$badge_research_field();
    public void realmSet$badge_research_field(String value);
    public String realmGet$attendence_field();
    public void realmSet$attendence_field(String value);
}

/*
 * Holds one customer's account record as a Realm-persisted object keyed by id. It carries contact
 * and address data, tax identifiers, numeric settings, stored token strings, and a list of the
 * ContactFormField entries that make up its contact form. Every method is a plain getter or setter
 * with no validation or conversion, so the members map directly onto the stored schema. Numeric
 * settings are boxed Integer and text values are String, so any of them may be null.
 */
package it.dramenia.meetmeregme.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Customer extends RealmObject {

    /**
     * Primary key: Realm keeps id values unique across stored Customer objects, so writing a
     * second object with an existing id clashes with the first.
     */
    @PrimaryKey
    private Integer id;

    private String company_code;

    private String name;

    private String administrative_email;

    private String referent_email;

    /**
     * parent_id and template_customer_id are bare numbers, not Realm links. Realm does not resolve
     * them or check that a Customer with that id exists.
     */
    private Integer parent_id;

    private String country;

    private String city;

    private String zip_code;

    private String address;

    private String state;

    private String telephone;

    private String company_name;

    private String vat_number;

    private String tax_code;

    private String contact;

    /**
     * use_delegations through min_day_for_delegation are Integer rather than Boolean or a bounded
     * type. The class accepts any number or null and enforces no range or meaning.
     */
    private Integer use_delegations;

    private Integer default_event;

    private Integer default_list;

    private Integer max_delegations_number;

    private Integer min_day_for_delegation;

    private Integer template_customer_id;

    /**
     * Stored as free text. Nothing in this class checks these values against other members such as
     * contact_form_fields.
     */
    private String attendence_field;

    private String badge_research_field;

    private Integer p_confirm_graphs;

    private Integer p_register_graphs;

    /**
     * contact_form_id is kept separately from contact_form_fields, and this class does nothing to
     * keep the two consistent.
     */
    private Integer contact_form_id;

    private Integer block_duplicate_email;

    /**
     * The token, its refresh token and its expiry are all Strings. This class never parses or
     * compares the expiry value.
     */
    private String litmus_token;

    private String litmus_token_expire_date;

    private String litmus_refresh_token;

    /**
     * deleted and active are independent Integer values; setting one never changes the other.
     */
    private Integer deleted;

    private Integer active;

    private String website;

    private String language;

    private Integer use_contacts_for_registration;

    /**
     * One-to-many link to ContactFormField records. For a managed Customer the list is live, so
     * edits through it are stored and must run inside a Realm write transaction.
     */
    private RealmList<ContactFormField> contact_form_fields;

    /**
     * Realm needs a public no-argument constructor to create instances of this model.
     */
    public Customer() {
    }

    public String getCompany_code() {
        return company_code;
    }

    /**
     * On a Customer managed by Realm, each setter writes straight to the stored object, so the
     * call must happen inside a write transaction. On an unmanaged instance it only changes the
     * Java field.
     */
    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    public Integer getBlock_duplicate_email() {
        return block_duplicate_email;
    }

    public void setBlock_duplicate_email(Integer block_duplicate_email) {
        this.block_duplicate_email = block_duplicate_email;
    }

    public Integer getUse_delegations() {
        return use_delegations;
    }

    public void setUse_delegations(Integer use_delegations) {
        this.use_delegations = use_delegations;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLitmus_refresh_token() {
        return litmus_refresh_token;
    }

    public void setLitmus_refresh_token(String litmus_refresh_token) {
        this.litmus_refresh_token = litmus_refresh_token;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Because id is the primary key, Realm rejects a change to it once the object is managed. Set
     * it before the object is added to the realm.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public String getVat_number() {
        return vat_number;
    }

    public void setVat_number(String vat_number) {
        this.vat_number = vat_number;
    }

    public Integer getMax_delegations_number() {
        return max_delegations_number;
    }

    public void setMax_delegations_number(Integer max_delegations_number) {
        this.max_delegations_number = max_delegations_number;
    }

    public String getLitmus_token_expire_date() {
        return litmus_token_expire_date;
    }

    public void setLitmus_token_expire_date(String litmus_token_expire_date) {
        this.litmus_token_expire_date = litmus_token_expire_date;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getContact_form_id() {
        return contact_form_id;
    }

    public void setContact_form_id(Integer contact_form_id) {
        this.contact_form_id = contact_form_id;
    }

    public String getAdministrative_email() {
        return administrative_email;
    }

    public void setAdministrative_email(String administrative_email) {
        this.administrative_email = administrative_email;
    }

    public Integer getParent_id() {
        return parent_id;
    }

    public void setParent_id(Integer parent_id) {
        this.parent_id = parent_id;
    }

    public String getAttendence_field() {
        return attendence_field;
    }

    public void setAttendence_field(String attendence_field) {
        this.attendence_field = attendence_field;
    }

    public Integer getP_register_graphs() {
        return p_register_graphs;
    }

    public void setP_register_graphs(Integer p_register_graphs) {
        this.p_register_graphs = p_register_graphs;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getReferent_email() {
        return referent_email;
    }

    public void setReferent_email(String referent_email) {
        this.referent_email = referent_email;
    }

    public Integer getDefault_event() {
        return default_event;
    }

    public void setDefault_event(Integer default_event) {
        this.default_event = default_event;
    }

    public String getBadge_research_field() {
        return badge_research_field;
    }

    public void setBadge_research_field(String badge_research_field) {
        this.badge_research_field = badge_research_field;
    }

    public Integer getP_confirm_graphs() {
        return p_confirm_graphs;
    }

    public void setP_confirm_graphs(Integer p_confirm_graphs) {
        this.p_confirm_graphs = p_confirm_graphs;
    }

    public Integer getMin_day_for_delegation() {
        return min_day_for_delegation;
    }

    public void setMin_day_for_delegation(Integer min_day_for_delegation) {
        this.min_day_for_delegation = min_day_for_delegation;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public Integer getTemplate_customer_id() {
        return template_customer_id;
    }

    public void setTemplate_customer_id(Integer template_customer_id) {
        this.template_customer_id = template_customer_id;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Integer getDefault_list() {
        return default_list;
    }

    public void setDefault_list(Integer default_list) {
        this.default_list = default_list;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTax_code() {
        return tax_code;
    }

    public void setTax_code(String tax_code) {
        this.tax_code = tax_code;
    }

    public Integer getActive() {
        return active;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getLitmus_token() {
        return litmus_token;
    }

    public void setLitmus_token(String litmus_token) {
        this.litmus_token = litmus_token;
    }

    public Integer getUse_contacts_for_registration() {
        return use_contacts_for_registration;
    }

    public void setUse_contacts_for_registration(Integer use_contacts_for_registration) {
        this.use_contacts_for_registration = use_contacts_for_registration;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it alter this customer's
     * form fields. ContactFormField.getDataArrayList is the copying alternative for its own
     * entries.
     */
    public RealmList<ContactFormField> getContact_form_fields() {
        return contact_form_fields;
    }

    /**
     * Replaces the whole list rather than merging the given entries with the current ones.
     */
    public void setContact_form_fields(RealmList<ContactFormField> contact_form_fields) {
        this.contact_form_fields = contact_form_fields;
    }

}

/*
 * Holds one stored contact as a Realm row: text and number columns, generic field_N slots and two
 * lists of linked Realm objects, with one getter and setter per field and no other logic. On an
 * instance already managed by a Realm, each accessor reads or writes the database directly, so
 * setters run only inside a write transaction and getters only while that Realm is open on the
 * thread that obtained the object. Because id is the primary key, saving a contact whose id is
 * already stored overwrites that row instead of adding a second one.
 */
package it.dramenia.meetmeregme.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored contact (a person's registry data), keyed by id. Realm field names are the JSON keys
 * the server sends inside a participant's "contact" object, and the names the contact form
 * fields and register fields read through RealmReflectionUtil (e.g. "field_1", "zip_code").
 */
public class Contact extends RealmObject {

    /**
     * Renaming or retyping any field here changes the Realm schema, which needs a schema migration
     * or a wiped database, and also breaks the JSON import and the reflection lookups that match
     * these exact names.
     */
    @PrimaryKey
    private Integer id;
    private String lista;
    private Integer customer_id;
    /**
     * -1 marks a blacklisted contact.
     */
    private Integer active;
    private String code;
    private String serial;
    private String serial2;
    private String title;
    private String name;
    private String surname;
    private String hash;
    private String level;
    private String level_sub;
    private String role;
    private String photo;
    private String url_photo;
    /**
     * inserted, birth_date, subscribe_date and green_pass_expire_date are plain text, so Realm
     * neither checks their format nor sorts them as dates; any parsing or comparing is up to the
     * caller and only works if the server sends one consistent format.
     */
    private String inserted;
    private String address;
    /**
     * Kept as text so a code with leading zeros such as "00185" survives intact, where a number
     * column would turn it into 185.
     */
    private String zip_code;
    private String city;
    private String state;
    private String country;
    private String language;
    private String company;
    private String email;
    /**
     * mobile, telephone and fax are text, so a leading + or zero is kept as sent; no format check
     * happens here.
     */
    private String mobile;
    private String telephone;
    private String fax;
    private String legal_representative;
    private String birth_date;
    private String birth_place;
    private String ndg;
    private String tax_code;
    private String vat_number;
    private String note;
    private String subscribe_date;
    /**
     * subscribed, deleted, top and email_verified are boxed Integer flags rather than booleans; a
     * key missing from the imported JSON leaves them null, and unboxing that null, for example in
     * getDeleted() == 1, throws NullPointerException.
     */
    private Integer subscribed;
    private Integer deleted;
    /**
     * The field_N slots carry no fixed meaning in this class; what each holds is decided by
     * whatever maps a form or register field to its name, so a string such as "field_7" and the
     * matching member must keep exactly the same spelling.
     */
    private String field_1;
    private String field_2;
    private String field_3;
    private String field_4;
    private String field_5;
    private String field_6;
    private String field_7;
    private String field_8;
    private String field_9;
    private String field_10;
    private String field_11;
    private String field_12;
    private String field_13;
    private String field_14;
    private String field_15;
    private String field_16;
    private String field_17;
    private String field_18;
    private String field_19;
    private String field_20;
    private Integer top;
    private String green_pass_expire_date;
    /**
     * num_guests is a nullable count with no default here, so code that adds to it or shows it has
     * to treat null as no value rather than as zero.
     */
    private Integer num_guests;
    private Integer event_id;
    private Integer email_verified;
    /**
     * Imported from the nested "tags" array; only the tag names are read.
     */
    private RealmList<Tags> tags;
    /**
     * Like tags, this list holds links to other Realm objects; on a managed Contact it is live,
     * and removing a disclaimer from it only unlinks it without deleting the ContactDisclaimer
     * row.
     */
    private RealmList<ContactDisclaimer> contactDisclaimers;

    public Integer getId() {
        return id;
    }

    /**
     * Realm throws if the primary key of a Contact it already manages is changed, so call this
     * only on an unmanaged instance before it is copied into the Realm.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public String getLista() {
        return lista;
    }

    public void setLista(String lista) {
        this.lista = lista;
    }

    public Integer getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(Integer customer_id) {
        this.customer_id = customer_id;
    }

    /**
     * active can be null, so a check such as getActive() == -1 unboxes and throws when the value
     * is missing, while Integer.valueOf(-1).equals(getActive()) simply returns false for null.
     */
    public Integer getActive() {
        return active;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getSerial2() {
        return serial2;
    }

    public void setSerial2(String serial2) {
        this.serial2 = serial2;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel_sub() {
        return level_sub;
    }

    public void setLevel_sub(String level_sub) {
        this.level_sub = level_sub;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUrl_photo() {
        return url_photo;
    }

    public void setUrl_photo(String url_photo) {
        this.url_photo = url_photo;
    }

    public String getInserted() {
        return inserted;
    }

    public void setInserted(String inserted) {
        this.inserted = inserted;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getLegal_representative() {
        return legal_representative;
    }

    public void setLegal_representative(String legal_representative) {
        this.legal_representative = legal_representative;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public String getBirth_place() {
        return birth_place;
    }

    public void setBirth_place(String birth_place) {
        this.birth_place = birth_place;
    }

    public String getNdg() {
        return ndg;
    }

    public void setNdg(String ndg) {
        this.ndg = ndg;
    }

    public String getTax_code() {
        return tax_code;
    }

    public void setTax_code(String tax_code) {
        this.tax_code = tax_code;
    }

    public String getVat_number() {
        return vat_number;
    }

    public void setVat_number(String vat_number) {
        this.vat_number = vat_number;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getSubscribe_date() {
        return subscribe_date;
    }

    public void setSubscribe_date(String subscribe_date) {
        this.subscribe_date = subscribe_date;
    }

    public Integer getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(Integer subscribed) {
        this.subscribed = subscribed;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public String getField_1() {
        return field_1;
    }

    public void setField_1(String field_1) {
        this.field_1 = field_1;
    }

    public String getField_2() {
        return field_2;
    }

    public void setField_2(String field_2) {
        this.field_2 = field_2;
    }

    public String getField_3() {
        return field_3;
    }

    public void setField_3(String field_3) {
        this.field_3 = field_3;
    }

    public String getField_4() {
        return field_4;
    }

    public void setField_4(String field_4) {
        this.field_4 = field_4;
    }

    public String getField_5() {
        return field_5;
    }

    public void setField_5(String field_5) {
        this.field_5 = field_5;
    }

    public String getField_6() {
        return field_6;
    }

    public void setField_6(String field_6) {
        this.field_6 = field_6;
    }

    public String getField_7() {
        return field_7;
    }

    public void setField_7(String field_7) {
        this.field_7 = field_7;
    }

    public String getField_8() {
        return field_8;
    }

    public void setField_8(String field_8) {
        this.field_8 = field_8;
    }

    public String getField_9() {
        return field_9;
    }

    public void setField_9(String field_9) {
        this.field_9 = field_9;
    }

    public String getField_10() {
        return field_10;
    }

    public void setField_10(String field_10) {
        this.field_10 = field_10;
    }

    public String getField_11() {
        return field_11;
    }

    public void setField_11(String field_11) {
        this.field_11 = field_11;
    }

    public String getField_12() {
        return field_12;
    }

    public void setField_12(String field_12) {
        this.field_12 = field_12;
    }

    public String getField_13() {
        return field_13;
    }

    public void setField_13(String field_13) {
        this.field_13 = field_13;
    }

    public String getField_14() {
        return field_14;
    }

    public void setField_14(String field_14) {
        this.field_14 = field_14;
    }

    public String getField_15() {
        return field_15;
    }

    public void setField_15(String field_15) {
        this.field_15 = field_15;
    }

    public String getField_16() {
        return field_16;
    }

    public void setField_16(String field_16) {
        this.field_16 = field_16;
    }

    public String getField_17() {
        return field_17;
    }

    public void setField_17(String field_17) {
        this.field_17 = field_17;
    }

    public String getField_18() {
        return field_18;
    }

    public void setField_18(String field_18) {
        this.field_18 = field_18;
    }

    public String getField_19() {
        return field_19;
    }

    public void setField_19(String field_19) {
        this.field_19 = field_19;
    }

    public String getField_20() {
        return field_20;
    }

    public void setField_20(String field_20) {
        this.field_20 = field_20;
    }

    public Integer getTop() {
        return top;
    }

    public void setTop(Integer top) {
        this.top = top;
    }

    public String getGreen_pass_expire_date() {
        return green_pass_expire_date;
    }

    public void setGreen_pass_expire_date(String green_pass_expire_date) {
        this.green_pass_expire_date = green_pass_expire_date;
    }

    public Integer getNum_guests() {
        return num_guests;
    }

    public void setNum_guests(Integer num_guests) {
        this.num_guests = num_guests;
    }

    public Integer getEvent_id() {
        return event_id;
    }

    public void setEvent_id(Integer event_id) {
        this.event_id = event_id;
    }

    public Integer getEmail_verified() {
        return email_verified;
    }

    public void setEmail_verified(Integer email_verified) {
        this.email_verified = email_verified;
    }

    /**
     * On a managed Contact this returns a live list that is never null and reflects later writes;
     * on an unmanaged instance built by hand it stays null until setTags is called.
     */
    public RealmList<Tags> getTags() {
        return tags;
    }

    /**
     * On a managed Contact this replaces the stored list's contents with the given elements,
     * copying any unmanaged Tags into the Realm, so pass the complete list rather than only the
     * additions.
     */
    public void setTags(RealmList<Tags> tags) {
        this.tags = tags;
    }

    public RealmList<ContactDisclaimer> getContactDisclaimers() {
        return contactDisclaimers;
    }

    /**
     * Replaces the stored disclaimers in the same way as setTags: afterwards the list holds
     * exactly the ones passed in, so an empty list clears every link.
     */
    public void setContactDisclaimers(RealmList<ContactDisclaimer> contactDisclaimers) {
        this.contactDisclaimers = contactDisclaimers;
    }
}

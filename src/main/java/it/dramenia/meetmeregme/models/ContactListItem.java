/*
 * Snapshots one Contact into plain Java fields: the constructor that takes a Contact reads each of
 * the 63 fields through the getter of the same name, and nothing in the class writes them
 * afterwards. The class declares no getters or setters of its own. A field added to Contact is not
 * carried over until both a declaration and an assignment for it are added here.
 */
package it.dramenia.meetmeregme.models;

/**
 * Plain copy of a Contact's own fields (not its tags or disclaimers), not a RealmObject. Fields are
 * copied once in the constructor, so later changes to the source record are not seen here.
 */
public class ContactListItem {

    /**
     * Boxed Integer, so a null id from the source stays null instead of becoming 0; the same holds
     * for every Integer field below.
     */
    private Integer id;
    private String lista;
    private Integer customer_id;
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
    private String inserted;
    private String address;
    private String zip_code;
    private String city;
    private String state;
    private String country;
    private String language;
    private String company;
    private String email;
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
    private Integer subscribed;
    private Integer deleted;
    /**
     * Twenty generic text columns, field_1 to field_20. Each is copied from the Contact getter
     * with the same number, so keeping the numbering aligned keeps each value in its own slot.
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
    private Integer num_guests;
    private Integer event_id;
    private Integer email_verified;

    /**
     * Leaves every field null.
     */
    public ContactListItem() {
    }

    /**
     * Copies field by field in declaration order, with no conversion, defaults or checks. A null
     * item throws NullPointerException at the first getter, and every null value in the source
     * stays null here. Strings and Integers are immutable, so sharing their references with the
     * source is harmless. When item is a managed Realm object, each getter reads from the Realm,
     * so this must run on that Realm's thread while it is open.
     */
    public ContactListItem(Contact item) {
        this.id = item.getId();
        this.lista = item.getLista();
        this.customer_id = item.getCustomer_id();
        this.active = item.getActive();
        this.code = item.getCode();
        this.serial = item.getSerial();
        this.serial2 = item.getSerial2();
        this.title = item.getTitle();
        this.name = item.getName();
        this.surname = item.getSurname();
        this.hash = item.getHash();
        this.level = item.getLevel();
        this.level_sub = item.getLevel_sub();
        this.role = item.getRole();
        this.photo = item.getPhoto();
        this.url_photo = item.getUrl_photo();
        this.inserted = item.getInserted();
        this.address = item.getAddress();
        this.zip_code = item.getZip_code();
        this.city = item.getCity();
        this.state = item.getState();
        this.country = item.getCountry();
        this.language = item.getLanguage();
        this.company = item.getCompany();
        this.email = item.getEmail();
        this.mobile = item.getMobile();
        this.telephone = item.getTelephone();
        this.fax = item.getFax();
        this.legal_representative = item.getLegal_representative();
        this.birth_date = item.getBirth_date();
        this.birth_place = item.getBirth_place();
        this.ndg = item.getNdg();
        this.tax_code = item.getTax_code();
        this.vat_number = item.getVat_number();
        this.note = item.getNote();
        this.subscribe_date = item.getSubscribe_date();
        this.subscribed = item.getSubscribed();
        // subscribed and deleted are copied as raw Integers whatever they hold, so a full item is
        // built even for a contact whose deleted value is set.
        this.deleted = item.getDeleted();
        this.field_1 = item.getField_1();
        this.field_2 = item.getField_2();
        this.field_3 = item.getField_3();
        this.field_4 = item.getField_4();
        this.field_5 = item.getField_5();
        this.field_6 = item.getField_6();
        this.field_7 = item.getField_7();
        this.field_8 = item.getField_8();
        this.field_9 = item.getField_9();
        this.field_10 = item.getField_10();
        this.field_11 = item.getField_11();
        this.field_12 = item.getField_12();
        this.field_13 = item.getField_13();
        this.field_14 = item.getField_14();
        this.field_15 = item.getField_15();
        this.field_16 = item.getField_16();
        this.field_17 = item.getField_17();
        this.field_18 = item.getField_18();
        this.field_19 = item.getField_19();
        this.field_20 = item.getField_20();
        // top, num_guests, event_id and email_verified are copied as they are; nothing here turns
        // them into flags or counts, and a null stays null.
        this.top = item.getTop();
        this.green_pass_expire_date = item.getGreen_pass_expire_date();
        this.num_guests = item.getNum_guests();
        this.event_id = item.getEvent_id();
        this.email_verified = item.getEmail_verified();
    }
}

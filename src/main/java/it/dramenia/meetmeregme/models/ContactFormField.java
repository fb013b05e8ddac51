/*
 * Describes one field of a contact form as a Realm-persisted record: its position, name, type,
 * numeric from/to bounds, required and multiple flags, and two lists of name/value DataField
 * entries (data and colors). Customer keeps a list of these records, and getDataArrayList hands
 * the data entries out as a plain ArrayList.
 */
package it.dramenia.meetmeregme.models;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;

public class ContactFormField extends RealmObject {

    /**
     * Boxed Integer, so null is possible. Nothing in this class keeps order values unique or sorts
     * fields by them.
     */
    private Integer order;

    private String nome;

    private String type;

    /**
     * from and to are stored independently. The class never checks that either is set or that from
     * is no greater than to.
     */
    private Integer from;

    private Integer to;

    private RealmList<DataField> data;

    /**
     * Boxed Boolean flags start as null, not false, until a setter assigns them.
     */
    private Boolean multiple;

    private Boolean required;

    private RealmList<DataField> colors;

    public Boolean getRequired() {
        return required;
    }


    public void setRequired(Boolean required) {
        this.required = required;
    }


    public Boolean getMultiple() {
        return multiple;
    }


    public void setMultiple(Boolean multiple) {
        this.multiple = multiple;
    }


    public RealmList<DataField> getData() {
        return data;
    }


    /**
     * Copies each element of data, in list order, into a new ArrayList. Adding or removing items
     * in the result leaves the stored RealmList unchanged, but the elements are the same DataField
     * objects. A null data list gives an empty list rather than null: three stored entries give
     * size 3, and no list gives size 0.
     */
    public ArrayList<DataField> getDataArrayList(){

        ArrayList<DataField> datas = new ArrayList<>();

        if(data == null){
            return datas;
        }

        for(DataField df:data){
            datas.add(df);
        }

        return datas;
    }


    public void setData(RealmList<DataField> data) {
        this.data = data;
    }


    public Integer getTo() {
        return to;
    }


    public void setTo(Integer to) {
        this.to = to;
    }


    public Integer getFrom() {
        return from;
    }


    public void setFrom(Integer from) {
        this.from = from;
    }


    public String getType() {
        return type;
    }


    public void setType(String type) {
        this.type = type;
    }


    public String getNome() {
        return nome;
    }


    public void setNome(String nome) {
        this.nome = nome;
    }


    public Integer getOrder() {
        return order;
    }


    public void setOrder(Integer order) {
        this.order = order;
    }


    public RealmList<DataField> getColors() {
        return colors;
    }


    public void setColors(RealmList<DataField> colors) {
        this.colors = colors;
    }

}

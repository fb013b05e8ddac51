package it.dramenia.meetmeregme.models;

import io.realm.RealmObject;

/**
 * Listed in the Realm schema; no code stores or reads any of its fields.
 */
public class GiornoSettimana extends RealmObject {
}

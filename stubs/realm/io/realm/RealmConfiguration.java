// Stand-in for Realm's RealmConfiguration: part of an in-memory replacement for Realm so the app
// runs on the JVM. A configuration names a store by its file path (files dir + name).
package io.realm;

import java.io.File;

public class RealmConfiguration {

    private final String path;
    private final long schemaVersion;

    private RealmConfiguration(String path, long schemaVersion) {
        this.path = path;
        this.schemaVersion = schemaVersion;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    /** The absolute path the store is kept under: each app context's files dir has its own stores. */
    String getPath() {
        return path;
    }

    public static class Builder {

        private final File directory;
        private String name = "default.realm";
        private long schemaVersion;

        public Builder() {
            if (Realm.applicationContext == null)
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            directory = Realm.applicationContext.getFilesDir();
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        /** An in-memory store has no older schema on disk, so there is nothing to delete. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(directory, name).getAbsolutePath(), schemaVersion);
        }
    }
}

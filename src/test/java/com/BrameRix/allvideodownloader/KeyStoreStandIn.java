/*
 * Registers a security provider under the name AndroidKeyStore that offers a KeyStore and an AES
 * KeyGenerator, both working on one static key. Generating a key overwrites that field with 32 new
 * random bytes, and the store returns that key for any alias. Code that generates a key and then
 * loads it from the store therefore gets the same key back. install() has to run before the code
 * under test asks for these services, and it also clears the key.
 */
package com.BrameRix.allvideodownloader;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.*;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/** Stand-in for the device's "AndroidKeyStore", which Robolectric lacks: one AES key, kept in memory. */
public class KeyStoreStandIn extends Provider {
    /**
     * Shared by Generator and Store, with null meaning the store is empty. Because it is static it
     * outlives provider instances and is cleared only by install() or engineDeleteEntry.
     */
    static SecretKey key;

    public static void install() {
        // Security.addProvider ignores a provider whose name is already installed and returns -1,
        // so the old entry is removed first.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new KeyStoreStandIn());
        // Clearing the key after registration stops a key from an earlier test from being found.
        key = null;
    }

    KeyStoreStandIn() {
        super("AndroidKeyStore", 1.0, "test stand-in");
        // These are the only two services offered. The class names are instantiated reflectively,
        // so both nested classes must stay public with public no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    public static class Generator extends KeyGeneratorSpi {
        /**
         * All three init methods ignore their arguments, so key size and spec have no effect and
         * every key is 256 bits.
         */
        @Override protected void engineInit(SecureRandom random) {}
        @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {}
        @Override protected void engineInit(int size, SecureRandom random) {}

        @Override protected SecretKey engineGenerateKey() {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            // The key is assigned and returned in one step, replacing any earlier key whatever
            // alias the spec named.
            return key = new SecretKeySpec(bytes, "AES");
        }
    }

    public static class Store extends KeyStoreSpi {
        /**
         * Alias and password are ignored, so any alias gives the current key, or null when there
         * is none.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return key; }
        @Override public boolean engineContainsAlias(String alias) { return key != null; }
        @Override public int engineSize() { return key == null ? 0 : 1; }
        /**
         * Load does nothing, so calling load(null) after getInstance is all the store needs before
         * use.
         */
        @Override public void engineLoad(InputStream stream, char[] password) {}
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        /**
         * A key can only come in through Generator, because importing one throws.
         */
        @Override public void engineSetKeyEntry(String alias, Key k, char[] password, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetKeyEntry(String alias, byte[] k, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { key = null; }
        /**
         * No aliases are listed even when a key exists, although engineContainsAlias and
         * engineSize report it.
         */
        @Override public Enumeration<String> engineAliases() { return Collections.emptyEnumeration(); }
        @Override public boolean engineIsKeyEntry(String alias) { return key != null; }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) {}
    }
}

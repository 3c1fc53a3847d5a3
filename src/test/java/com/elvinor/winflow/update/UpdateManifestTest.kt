/*
 * Tests that UpdateManifest parses two JSON shapes: a multi-ABI "latest" object with an "apks"
 * array, and a flat object with a single url. They also cover choosing an APK by ABI preference,
 * the newer and required checks, packing a version string into an integer code, and resolving file
 * paths against the manifest URL. The multi and apk helpers build the JSON text, so each test
 * changes only the fields it needs.
 */
package com.elvinor.winflow.update

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Runs in Robolectric for android's org.json. */
@RunWith(RobolectricTestRunner::class)
class UpdateManifestTest {

    /**
     * Sixty-four uppercase hex characters, so it is a valid sha256; the parsed value is expected
     * in lowercase.
     */
    private val sha = "AB".repeat(32)

    private fun multi(apks: String, extra: String = "") = """
        {"schema": 1, "app": "brain-dock", $extra
         "latest": {"version": "1.4.0", "minSdk": 29, "notes": "n", "releasedAt": "2026-12-01", "apks": [$apks]}}
    """

    /**
     * Any field passed as null is left out of the object, so a test can drop abi, file or sha256;
     * size is always 10.
     */
    private fun apk(abi: String?, file: String? = "winflow-$abi.apk", sha256: String? = sha) = listOfNotNull(
        abi?.let { "\"abi\": \"$it\"" }, file?.let { "\"file\": \"$it\"" }, sha256?.let { "\"sha256\": \"$it\"" },
        "\"size\": 10").joinToString(", ", "{", "}")

    @Test
    fun multiAbiShapeKeepsOnlyEntriesWithAFileAndAValidSha256() {
        // Of the four entries, x86_64 has no file and armeabi-v7a has a too-short sha256, so both
        // are dropped; the entry without an abi becomes UNIVERSAL.
        val manifest = UpdateManifest.parse(multi(listOf(apk("arm64-v8a"), apk("x86_64", file = null),
            apk("armeabi-v7a", sha256 = "12ab"), apk(null, file = "all.apk")).joinToString()))!!
        assertEquals(listOf("arm64-v8a", UpdateManifest.UNIVERSAL), manifest.apks.map { it.abi })
        assertEquals(sha.lowercase(), manifest.apks[0].sha256)
        // "1.4.0" packs as 1*1_000_000 + 4*1_000 + 0.
        assertEquals(1_004_000, manifest.versionCode)
        assertEquals(29, manifest.minSdk)
        assertNull(manifest.minimumVersion)

        // Parse returns null when no entry survives, when app is not "brain-dock", or when the
        // text is not JSON.
        assertNull(UpdateManifest.parse(multi(apk("x86", sha256 = null))))
        assertNull(UpdateManifest.parse(multi(apk("x86")).replace("brain-dock", "other")))
        assertNull(UpdateManifest.parse("not json"))
    }

    @Test
    fun flatShapeIsOneUniversalApk() {
        val manifest = UpdateManifest.parse("""
            {"version": "v1.3.9", "url": "https://example.org/w.apk", "sha256": "xyz", "minimumVersion": "1.3.0"}
        """)!!
        assertEquals(1_003_009, manifest.versionCode)
        assertEquals(listOf(UpdateManifest.Apk(UpdateManifest.UNIVERSAL, "https://example.org/w.apk", 0, null)),
            manifest.apks)
        assertEquals("1.3.0", manifest.minimumVersion)
        // "1.3" has only two parts, so there is no version code and the manifest is rejected.
        assertNull(UpdateManifest.parse("""{"version": "1.3", "url": "https://example.org/w.apk"}"""))
        assertEquals(42, UpdateManifest.parse("""{"versionCode": 42, "url": "u"}""")!!.versionCode)
    }

    @Test
    fun apkForFollowsTheAbiOrderThenFallsBackToUniversal() {
        val manifest = UpdateManifest.parse(multi(listOf(apk("x86_64"), apk("arm64-v8a"), apk("universal")).joinToString()))!!
        // The caller's preference order wins over the order of the entries in the manifest.
        assertEquals("arm64-v8a", manifest.apkFor(listOf("arm64-v8a", "x86_64"))!!.abi)
        assertEquals("universal", manifest.apkFor(listOf("mips"))!!.abi)
        // With only x86_64 and arm64-v8a left and no match, there is nothing to fall back to.
        assertNull(manifest.copy(apks = manifest.apks.take(2)).apkFor(listOf("mips")))
    }

    @Test
    fun newerAndRequiredFollowTheVersionCodes() {
        val manifest = UpdateManifest.parse(multi(apk("x86"), "\"minimumVersion\": \"1.3.8\","))!!
        assertTrue(manifest.isNewerFor(1_003_008, 29))
        assertFalse(manifest.isNewerFor(1_004_000, 34))
        // API level 28 is below the manifest's minSdk of 29, so the update is not offered.
        assertFalse(manifest.isNewerFor(1_003_008, 28))

        assertTrue(manifest.isRequiredFor("1.3.7"))
        assertFalse(manifest.isRequiredFor("1.3.8"))
        // A version string that cannot be parsed never forces an update.
        assertFalse(manifest.isRequiredFor("unknown"))
        assertFalse(manifest.copy(minimumVersion = null).isRequiredFor("1.0.0"))
    }

    @Test
    fun versionCodePacksThreePartsWithinBounds() {
        assertEquals(2_010_003, UpdateManifest.versionCode(" v2.10.3 "))
        assertEquals(999_999, UpdateManifest.versionCode("0.999.999"))
        // Minor and patch must each be at most 999, or the packed code would overlap the next
        // part.
        assertNull(UpdateManifest.versionCode("1.1000.0"))
        assertNull(UpdateManifest.versionCode("1.0.1000"))
        assertNull(UpdateManifest.versionCode("1.2"))
    }

    @Test
    fun resolveKeepsAbsoluteUrlsAndResolvesRelativeFiles() {
        val base = "https://example.org/channel/version.json"
        assertEquals("http://cdn.example.org/a.apk", UpdateManifest.resolve(base, "http://cdn.example.org/a.apk"))
        // A relative file resolves against the directory of the manifest URL.
        assertEquals("https://example.org/channel/apk/a.apk", UpdateManifest.resolve(base, "apk/a.apk"))
    }
}

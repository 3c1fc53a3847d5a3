package com.elvinor.winflow.update

import org.json.JSONException
import org.json.JSONObject

/**
 * The update channel manifest. Two JSON shapes are accepted:
 *
 * - a multi-ABI shape (`schema` 1, `app` "brain-dock") whose `latest` object lists one [Apk] per published ABI,
 *   so the app must pick the asset that matches its runtime — see [apkFor];
 * - a flat shape (no `schema`, but a `url`) describing a single APK, which [parse] maps to one universal [Apk].
 */
data class UpdateManifest(
    val version: String,
    val versionCode: Int,
    val releasedAt: String,
    val minSdk: Int,
    val notes: String,
    val apks: List<Apk>,
    val minimumVersion: String?,
) {
    data class Apk(
        val abi: String,         // a device ABI tag, or UNIVERSAL
        val file: String,        // relative path against the manifest's directory, or an absolute URL
        val size: Long,
        val sha256: String?,     // null when the channel omits it or it is not a valid hex digest
    )

    /**
     * The artifact for this device, or null when the channel offers nothing installable for it.
     *
     * Resolution is ABI preference order, then `universal` as the fallback.
     */
    fun apkFor(abis: List<String>): Apk? {
        for (preferred in abis) {
            // Device ABI order wins. The first preferred ABI with an entry is returned even when a
            // universal entry also exists.
            apks.firstOrNull { it.abi == preferred }?.let { return it }
        }
        /**
         * The universal APK is used only when no listed ABI matches. Returns null when neither
         * exists.
         */
        return apks.firstOrNull { it.abi == UNIVERSAL }
    }

    /** Strictly newer than what is installed, and installable on this SDK, per the channel's own rules. */
    fun isNewerFor(installedCode: Int, sdk: Int): Boolean =
        versionCode > installedCode && sdk >= minSdk

    /**
     * True when the installed build is below `minimumVersion`.
     *
     * When [minimumVersion] or the installed version is unset or unreadable this returns false.
     */
    fun isRequiredFor(installedVersion: String): Boolean {
        val installed = versionCode(installedVersion) ?: return false
        val required = minimumVersion?.let { versionCode(it) } ?: return false
        return installed < required
    }

    companion object {
        const val SCHEMA = 1

        /** ABI tag of the fallback APK that installs on any device. */
        const val UNIVERSAL = "universal"

        /**
         * Packs `major.minor.patch` (optionally prefixed with `v`) as `major * 1_000_000 + minor * 1_000 + patch`.
         *
         * Returns null when the string does not have that form or minor or patch is 1000 or more.
         */
        fun versionCode(version: String): Int? {
            val match = Regex("""v?(\d+)\.(\d+)\.(\d+)""").matchEntire(version.trim()) ?: return null
            val (major, minor, patch) = match.destructured.toList().map { it.toInt() }
            // Each of minor and patch gets three decimal digits, so a value of 1000 would spill
            // into the next field. For example, 1.2.3 packs to 1_002_003.
            if (minor >= 1000 || patch >= 1000) return null
            return major * 1_000_000 + minor * 1_000 + patch
        }

        /** Parse either accepted shape, or null when it is neither or malformed. */
        fun parse(text: String): UpdateManifest? = try {
            val json = JSONObject(text)
            when {
                // Any `schema` key routes away from the flat shape, even when `url` is also
                // present.
                json.has("schema").not() && json.has("url") -> parseFlat(json)
                json.optInt("schema") == SCHEMA && json.optString("app") == "brain-dock" -> {
                    val latest = json.getJSONObject("latest")
                    val array = latest.getJSONArray("apks")
                    val apks = (0 until array.length()).mapNotNull { i ->
                        val entry = array.getJSONObject(i)
                        // optString yields "" for a missing key, so an entry without `file` is
                        // dropped instead of failing the whole manifest.
                        val file = entry.optString("file").ifEmpty { return@mapNotNull null }
                        // Lowercasing lets an uppercase hex digest pass the check below.
                        val sha256 = entry.optString("sha256").lowercase()
                        // Entries without a file or a valid SHA-256 are skipped.
                        if (!Regex("[0-9a-f]{64}").matches(sha256)) return@mapNotNull null
                        Apk(
                            abi = entry.optString("abi", UNIVERSAL),
                            file = file,
                            size = entry.optLong("size"),
                            sha256 = sha256,
                        )
                    }
                    val version = latest.getString("version")
                    // Prefer the channel's own code, else derive it from the version string.
                    val code = latest.optInt("versionCode").takeIf { it > 0 } ?: versionCode(version)
                    // A manifest with no usable APK entry, or with no derivable code, is rejected
                    // as a whole.
                    if (apks.isEmpty() || code == null) {
                        null
                    } else {
                        UpdateManifest(
                            version = version,
                            versionCode = code,
                            releasedAt = latest.optString("releasedAt"),
                            minSdk = latest.optInt("minSdk", 1),
                            notes = latest.optString("notes"),
                            minimumVersion = json.optString("minimumVersion").ifEmpty { null },
                            apks = apks,
                        )
                    }
                }
                else -> null
            }
        } catch (e: JSONException) {
            // getJSONObject, getJSONArray and getString throw when a required key is missing,
            // which lands here as null.
            null
        }

        private fun parseFlat(json: JSONObject): UpdateManifest? {
            val version = json.optString("version")
            val code = json.optInt("versionCode").takeIf { it > 0 } ?: versionCode(version) ?: return null
            val url = json.optString("url").ifEmpty { return null }
            return UpdateManifest(
                version = version,
                versionCode = code,
                releasedAt = json.optString("released"),
                minSdk = json.optInt("minSdk", 1),
                notes = json.optString("notes"),
                minimumVersion = json.optString("minimumVersion").ifEmpty { null },
                apks = listOf(
                    Apk(
                        abi = UNIVERSAL,
                        file = url,
                        size = json.optLong("size"),
                        sha256 = json.optString("sha256").lowercase().takeIf { Regex("[0-9a-f]{64}").matches(it) },
                    ),
                ),
            )
        }

        /**
         * Resolve a manifest `file` to a fetchable URL: absolute URLs pass through, relative paths resolve
         * against the manifest's own directory.
         */
        fun resolve(manifestUrl: String, file: String): String {
            // Only http and https count as absolute; anything else is treated as relative.
            if (file.startsWith("https://") || file.startsWith("http://")) return file
            // Drops the manifest's file name. For example, ".../ch/manifest.json" with "a.apk"
            // becomes ".../ch/a.apk".
            return manifestUrl.substringBeforeLast('/') + "/" + file
        }
    }
}

/*
 * Builds a readable name for a media track from its TrackFormat, taking every piece of text from
 * string resources. formatTrackLabel first settles a track type from the MIME type. If that fails,
 * it falls back to the codecs and then to the known video or audio fields. It then assembles video
 * parts (role, resolution, bitrate), audio parts (language, channel layout, bitrate) or a
 * language-only label, joining them with joinNonEmpty. If the result is empty, it falls back to an
 * unknown-track string, naming the language when one is set.
 */
package app.ui2;

import android.content.res.Resources;
import android.text.TextUtils;

import com.dalravik.mp3cutter.videotoaudio.R;

import media.MimeTypeUtil;
import media.TrackFormat;

import util.Util;

import java.util.Locale;
import java.util.Objects;

public class ResourceTrackLabelFormatter implements TrackLabelFormatter {
    /**
     * Source of every label string; the constructor requires it to be non-null.
     */
    public final Resources resources;

    public ResourceTrackLabelFormatter(Resources resources) {
        Objects.requireNonNull(resources);
        this.resources = resources;
    }

    @Override // app.ui2.TrackLabelFormatter
    public String formatTrackLabel(TrackFormat format) {
        String label;
        String resolution;
        // A result of -1 means the MIME type gave no type; this method treats 2 as video and 1 as
        // audio.
        int trackType = MimeTypeUtil.getTrackType(format.mimeType);
        int hasLanguage = 0;
        if (trackType == -1) {
            // Guess the track type from the codecs, then from the video or audio fields.
            label = null;
            // The whole codec list is scanned for a video codec before any audio check, so a list
            // holding both a video and an audio codec always counts as video.
            if (format.codecs != null) {
                String[] codecs = Util.splitCodecs(format.codecs);
                int length = codecs.length;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        break;
                    }
                    String mimeType = MimeTypeUtil.mimeTypeFromCodec(codecs[index]);
                    if (mimeType != null && MimeTypeUtil.isVideo(mimeType)) {
                        label = mimeType;
                        break;
                    }
                    index++;
                }
            }
            if (label == null) {
                String audioMimeType = null;
                if (format.codecs != null) {
                    String[] audioCodecs = Util.splitCodecs(format.codecs);
                    int audioLength = audioCodecs.length;
                    int audioIndex = 0;
                    while (true) {
                        if (audioIndex >= audioLength) {
                            break;
                        }
                        String mimeType = MimeTypeUtil.mimeTypeFromCodec(audioCodecs[audioIndex]);
                        if (mimeType != null && MimeTypeUtil.isAudio(mimeType)) {
                            audioMimeType = mimeType;
                            break;
                        }
                        audioIndex++;
                    }
                }
                // With no codec match, the fields decide. Any known width or height makes the
                // track video. Otherwise a known channel count or sample rate makes it audio, and
                // all four at -1 leaves the type at -1.
                if (audioMimeType == null) {
                    if (format.width == -1 && format.height == -1) {
                        trackType = (format.channelCount == -1 && format.sampleRate == -1) ? -1 : 1;
                    } else {
                        trackType = 2;
                    }
                } else {
                    trackType = 1;
                }
            } else {
                trackType = 2;
            }
        }
        if (trackType == 2) {
            String[] videoParts = new String[3];
            videoParts[0] = buildRoleLabel(format);
            int width = format.width;
            int height = format.height;
            // Resolution is shown only when both dimensions are known; a single -1 drops it.
            if (width != -1 && height != -1) {
                resolution = this.resources.getString(R.string.exo_track_resolution, Integer.valueOf(width), Integer.valueOf(height));
            } else {
                resolution = "";
            }
            videoParts[1] = resolution;
            videoParts[2] = buildBitrateLabel(format);
            label = joinNonEmpty(videoParts);
        } else if (trackType == 1) {
            String[] audioParts = new String[3];
            audioParts[0] = buildLanguageLabel(format);
            int channelCount = format.channelCount;
            // Channel counts map as follows: -1 or below 1 gives empty, 1 mono, 2 stereo, 6 or 7
            // 5.1, 8 7.1, and any other count (3, 4, 5, 9 and up) the generic surround text.
            audioParts[1] = (channelCount == -1 || channelCount < 1) ? "" : channelCount != 1 ? channelCount != 2 ? (channelCount == 6 || channelCount == 7) ? this.resources.getString(R.string.exo_track_surround_5_point_1) : channelCount != 8 ? this.resources.getString(R.string.exo_track_surround) : this.resources.getString(R.string.exo_track_surround_7_point_1) : this.resources.getString(R.string.exo_track_stereo) : this.resources.getString(R.string.exo_track_mono);
            audioParts[2] = buildBitrateLabel(format);
            label = joinNonEmpty(audioParts);
        } else {
            // Types other than 1 and 2, including an unresolved -1, get only the language and role
            // label.
            label = buildLanguageLabel(format);
        }
        if (label.length() != 0) {
            return label;
        }
        // A language made only of spaces counts as missing, so the generic unknown string is used.
        if (format.language != null && !format.language.trim().isEmpty()) {
            hasLanguage = 1;
        }
        return hasLanguage != 0 ? this.resources.getString(R.string.exo_track_unknown_name, format.language) : this.resources.getString(R.string.exo_track_unknown);
    }

    public final String buildBitrateLabel(TrackFormat format) {
        int bitrate = format.bitrate;
        // The bitrate is divided by 1,000,000 before formatting, so 128000 becomes 0.128f and
        // 2500000 becomes 2.5f; -1 gives an empty part.
        return bitrate == -1 ? "" : this.resources.getString(R.string.exo_track_bitrate, Float.valueOf(bitrate / 1000000.0f));
    }

    public final String buildLanguageLabel(TrackFormat format) {
        String language = format.language;
        String displayName;
        // An empty language or "und" gives no display name.
        if (!TextUtils.isEmpty(language) && !"und".equals(language)) {
            int sdkInt = Util.SDK_INT;
            // On API 21 and up the language is parsed as a BCP 47 tag with Locale.forLanguageTag;
            // older releases use the Locale constructor.
            Locale languageLocale = sdkInt >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
            Locale displayLocale;
            // On API 24 and up the DISPLAY locale category is used; earlier releases use the plain
            // default locale.
            if (sdkInt >= 24) {
                displayLocale = Locale.getDefault(Locale.Category.DISPLAY);
            } else {
                displayLocale = Locale.getDefault();
            }
            displayName = languageLocale.getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // Upper-cases only the first code point in the display locale, so "français"
                    // becomes "Français". offsetByCodePoints keeps a surrogate pair whole.
                    int offsetByCodePoints = displayName.offsetByCodePoints(0, 1);
                    displayName = displayName.substring(0, offsetByCodePoints).toUpperCase(displayLocale) + displayName.substring(offsetByCodePoints);
                } catch (IndexOutOfBoundsException ignored) {
                    // The name is kept as it is.
                }
            } else {
                displayName = "";
            }
        } else {
            displayName = "";
        }
        String result;
        // The display name and role label are joined. If both are empty, the format's own label is
        // used, and if that is empty too the result is empty.
        String joined = joinNonEmpty(displayName, buildRoleLabel(format));
        if (TextUtils.isEmpty(joined)) {
            result = "";
        } else {
            result = joined;
        }
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        if (!TextUtils.isEmpty(format.label)) {
            return format.label;
        }
        return "";
    }

    /**
     * Role bits append their texts in a fixed order: 2, then 4, then 8, then closed captions.
     * Example: flags 10 (2 and 8) give the alternate and commentary texts joined through
     * exo_item_list.
     */
    public final String buildRoleLabel(TrackFormat format) {
        String roles;
        int roleFlags = format.roleFlags;
        if ((roleFlags & 2) != 0) {
            roles = joinNonEmpty("", this.resources.getString(R.string.exo_track_role_alternate));
        } else {
            roles = "";
        }
        if ((format.roleFlags & 4) != 0) {
            roles = joinNonEmpty(roles, this.resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((format.roleFlags & 8) != 0) {
            roles = joinNonEmpty(roles, this.resources.getString(R.string.exo_track_role_commentary));
        }
        // Mask 1088 covers bits 64 and 1024; either one adds the closed-captions text.
        if ((roleFlags & 1088) != 0) {
            return joinNonEmpty(roles, this.resources.getString(R.string.exo_track_role_closed_captions));
        }
        return roles;
    }

    /**
     * Empty parts are skipped. The first non-empty part is taken as is, and each later one is
     * combined with the running text through the exo_item_list format, so three parts nest left to
     * right. Every part must be non-null, since length() is called on it.
     */
    public final String joinNonEmpty(String... parts) {
        String joined = "";
        for (String part : parts) {
            if (part.length() > 0) {
                if (TextUtils.isEmpty(joined)) {
                    joined = part;
                } else {
                    joined = this.resources.getString(R.string.exo_item_list, joined, part);
                }
            }
        }
        return joined;
    }
}

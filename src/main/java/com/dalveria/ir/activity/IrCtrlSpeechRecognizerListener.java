/*
 * Drives the air conditioner screen from speech recognition. onResults appends each recognized
 * fragment to the activity's recognizedText. When onEnd arrives without an error, it closes the
 * voice dialog and its timer, stops listening and clears the text. It then parses the text into a
 * ControlCommand and dispatches on its focus. A "cmd" focus only powers on or off. An
 * "air_control" focus applies switch state, fan speed, mode and temperature to the activity's
 * irState and UI fields, then may send a frame and always refreshes the UI.
 */
package com.dalveria.ir.activity;

import com.iflytek.speech.RecognizerListener;
import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechError;
import com.js.ac_orient.R;
import com.js.data.ControlCommand;
import com.js.http.XmlParser;

import java.util.ArrayList;

final class IrCtrlSpeechRecognizerListener implements RecognizerListener {

    final IRCtrlMainActivity activity;
    IrCtrlSpeechRecognizerListener(IRCtrlMainActivity voiceActivity) {
        activity = voiceActivity;
    }

    /**
     * The begin, cancel, volume and end-of-speech callbacks are empty, so only onEnd and onResults
     * do any work.
     */
    public final void onBeginOfSpeech() {
    }

    public final void onCancel() {
    }

    /**
     * A non-null error skips everything, leaving the dialog, the timer, listening and the
     * accumulated recognizedText as they are.
     */
    public final void onEnd(SpeechError error) {
        if (error == null) {
            if ( activity.voiceDialog != null) {
                activity.voiceDialog.dismiss();
                activity.voiceDialog = null;

                // The timer is cancelled and cleared only when the dialog was still showing.
                // clearListenTimer runs after cancel so the activity drops its reference to a
                // stopped timer.
                if ( activity.listenTimer != null) {
                    activity.listenTimer.cancel();
                    IRCtrlMainActivity.clearListenTimer(activity);
                }

            }

            // Listening is stopped and the static voice state reset before parsing, so a failure
            // later in this method does not leave the recognizer running.
            activity.recognizer.stopListening();
            IRCtrlMainActivity.resetVoiceState();

            // The text is copied and then cleared, so fragments from the next session start from
            // an empty string.
            String recognizedText = activity.recognizedText;
            activity.recognizedText = "";
            System.out.println(recognizedText);
            ControlCommand _xmlObj = XmlParser.parseCommand(recognizedText);
            String focus = _xmlObj.getFocus();

            // A null focus ends handling with no state change, no send and no refresh.
            if (focus != null) {
                focus = focus.trim();
                // "cmd" is matched ignoring case, while "air_control" below must match exactly.
                if ("cmd".equalsIgnoreCase(focus)) {
                    String ACT_ON = activity.getString(R.string.open_the_air_conditioner);
                    String ACT_OFF = activity.getString(R.string.off_the_air_conditioning);
                    String voiceText = _xmlObj.getValue();
                    // A null value returns before any change. Text that matches neither the on nor
                    // the off resource string does nothing, and this branch never calls refreshUi.
                    if (voiceText == null) {
                        return;
                    }
                    voiceText = voiceText.trim();
                    if (ACT_ON.equals(voiceText)) {
                        IRCtrlMainActivity.powerOn(activity);
                    } else if (ACT_OFF.equals(voiceText)) {
                        IRCtrlMainActivity.powerOff(activity);
                    }
                } else if ("air_control".equals(focus)) {
                    // "open" powers on and carries on with the rest of the command. "close" powers
                    // off and returns, skipping speed, mode, temperature, the send and the
                    // refresh.
                    String voiceText = _xmlObj.getSwitchState();
                    // 打开
                    String ACT_ON = "open";
                    // 关闭
                    String ACT_OFF = "close";
                    if (voiceText != null) {
                        voiceText = voiceText.trim();
                        if (ACT_ON.equals(voiceText)) {
                            IRCtrlMainActivity.powerOn(activity);
                        } else if (ACT_OFF.equals(voiceText)) {
                            IRCtrlMainActivity.powerOff(activity);
                            return;
                        }
                    }

                    // Each speed sets protocol with windLevel and dataByte with windPercent as
                    // pairs: low 1/40, mid 2/60, high 3/80, auto 6/0.
                    voiceText = _xmlObj.getFanSpeed();

                    // Each phrase sets protocol and windLevel to the same level and sets dataByte
                    // and windPercent to the same percent. The two trailing phrases map to high
                    // (3/80) and low (1/40). "+", "-" and unmatched text leave the speed
                    // unchanged.
                    if (voiceText != null) {
                        voiceText = voiceText.trim();
                        // 低风、静音、低速风
                        if (activity.getString(R.string.windspeed_low).equals(voiceText) || "静音".equals(voiceText) || "低速风".equals(voiceText)) {
                            activity.irState.protocol = 1;
                            activity.windLevel = activity.irState.protocol;
                            activity.irState.dataByte = 40;
                            activity.windPercent = 40;
                        }
                        // 中风、中速风
                        else if (activity.getString(R.string.windspeed_mid).equals(voiceText) || "中速风".equals(voiceText)) {
                            activity.irState.protocol = 2;
                            activity.windLevel = activity.irState.protocol;
                            activity.irState.dataByte = 60;
                            activity.windPercent = 60;
                        }
                        // 强风或者高风
                        else if (activity.getString(R.string.windspeed_high).equals(voiceText) || "高速风".equalsIgnoreCase(voiceText)) {
                            activity.irState.protocol = 3;
                            activity.windLevel = activity.irState.protocol;
                            activity.irState.dataByte = 80;
                            activity.windPercent = 80;
                        }
                        // 自动风量、自动风速
                        else if (activity.getString(R.string.windspeed_auto).equals(voiceText) || "自动风速".equals(voiceText)) {
                            activity.irState.protocol = 6;
                            activity.windLevel = activity.irState.protocol;
                            activity.irState.dataByte = 0;
                            activity.windPercent = 0;
                        } else if ("+".equals(voiceText) || "-".equals(voiceText)) {
                            // relative wind speed changes leave the speed as it is
                        } else if ("最大".equals(voiceText)) {
                            activity.irState.protocol = 3;
                            activity.windLevel = activity.irState.protocol;
                            activity.irState.dataByte = 80;
                            activity.windPercent = 80;
                        } else if ("最小".equals(voiceText)) {
                            activity.irState.protocol = 1;
                            activity.windLevel = activity.irState.protocol;
                            activity.irState.dataByte = 40;
                            activity.windPercent = 40;
                        }

                        // frameL is zeroed whenever a speed phrase is present, even one that
                        // matched nothing.
                        activity.irState.frameL = 0;
                        // encoding here still holds the value from before this command's mode
                        // section. At 1 or 3, the speed just chosen is overridden to auto 6/0, and
                        // repeat and frameG are zeroed. For example, "high" in encoding 3 ends as
                        // 6/0.
                        if (activity.irState.encoding == 1 || activity.irState.encoding == 3) {
                            activity.irState.protocol = 6;
                            activity.windLevel = activity.irState.protocol;
                            activity.irState.dataByte = 0;
                            activity.windPercent = 0;
                            activity.irState.repeat = 0;
                            activity.irState.frameG = 0;
                        }
                    }

                    // Modes set encoding 1 to 5 for auto, cool, dry, heat and fan, and reset
                    // speed to auto 6/0. Cool, heat and fan also set scrollMode to 0.
                    voiceText = _xmlObj.getMode();
                    // For each of the five modes, switchMode is called only when the encoding
                    // differs. It runs while irState.encoding still holds the previous value, and
                    // the new encoding is stored afterwards.
                    if (voiceText != null) {
                        voiceText = voiceText.trim();
                        int index = -1;
                        if (activity.getString(R.string.mode_auto).equals(voiceText)) {
                            activity.irState.protocol = 6;
                            activity.irState.dataByte = 0;
                            activity.windPercent = 0;
                            activity.windLevel = 6;
                            if (activity.irState.encoding != 1) {
                                activity.switchMode(1, true);
                            }
                            activity.irState.encoding = 1;
                        } else if (activity.getString(R.string.mode_cool).equals(voiceText)) {
                            activity.irState.protocol = 6;
                            activity.irState.dataByte = 0;
                            activity.windPercent = 0;
                            activity.windLevel = 6;
                            activity.scrollMode = 0;
                            if (activity.irState.encoding != 2) {
                                activity.switchMode(2, true);
                            }
                            activity.irState.encoding = 2;
                        } else if (activity.getString(R.string.mode_dry).equals(voiceText) || activity.getString(R.string.dehumidifiers).equals(voiceText)) {
                            activity.irState.protocol = 6;
                            activity.irState.dataByte = 0;
                            activity.windPercent = 0;
                            activity.windLevel = 6;
                            if (activity.irState.encoding != 3) {
                                activity.switchMode(3, true);
                            }
                            activity.irState.encoding = 3;
                        } else if (activity.getString(R.string.mode_heat).equals(voiceText)) {
                            activity.irState.protocol = 6;
                            activity.irState.dataByte = 0;
                            activity.windPercent = 0;
                            activity.windLevel = 6;
                            activity.scrollMode = 0;
                            if (activity.irState.encoding != 4) {
                                activity.switchMode(4, true);
                            }
                            activity.irState.encoding = 4;
                        } else if (activity.getString(R.string.mode_fan).equals(voiceText)) {
                            activity.irState.protocol = 6;
                            activity.irState.dataByte = 0;
                            activity.windPercent = 0;
                            activity.windLevel = 6;
                            activity.scrollMode = 0;
                            if (activity.irState.encoding != 5) {
                                activity.switchMode(5, true);
                            }
                            activity.irState.encoding = 5;
                        } else if (activity.getString(R.string.object_mode_1).equals(voiceText)) {
                            index = 0;
                        } else if (activity.getString(R.string.object_mode_2).equals(voiceText)) {
                            index = 1;
                        } else if (activity.getString(R.string.object_mode_3).equals(voiceText)) {
                            index = 2;
                        } else if (activity.getString(R.string.object_mode_4).equals(voiceText)) {
                            index = 3;
                        } else if (activity.getString(R.string.object_mode_5).equals(voiceText)) {
                            index = 4;
                        } else if (activity.getString(R.string.object_mode_6).equals(voiceText)) {
                            index = 5;
                        } else if (activity.getString(R.string.object_mode_7).equals(voiceText)) {
                            index = 6;
                        } else if (activity.getString(R.string.object_mode_8).equals(voiceText)) {
                            index = 7;
                        } else if (activity.getString(R.string.object_mode_9).equals(voiceText)) {
                            index = 8;
                        } else if (activity.getString(R.string.object_mode_10).equals(voiceText)) {
                            index = 9;
                        } else if (activity.getString(R.string.object_mode_11).equals(voiceText)) {
                            index = 10;
                        } else if (activity.getString(R.string.object_mode_12).equals(voiceText)) {
                            index = 11;
                        } else if (activity.getString(R.string.object_mode_13).equals(voiceText)) {
                            index = 12;
                        } else if (activity.getString(R.string.object_mode_14).equals(voiceText)) {
                            index = 13;
                        } else if (activity.getString(R.string.object_mode_15).equals(voiceText)) {
                            index = 14;
                        } else if (activity.getString(R.string.object_mode_16).equals(voiceText)) {
                            index = 15;
                        } else if (activity.getString(R.string.object_mode_17).equals(voiceText)) {
                            index = 16;
                        } else if (activity.getString(R.string.object_mode_18).equals(voiceText)) {
                            index = 17;
                        } else if (activity.getString(R.string.object_mode_19).equals(voiceText)) {
                            index = 18;
                        } else if (activity.getString(R.string.object_mode_20).equals(voiceText)) {
                            index = 19;
                        } else if (activity.getString(R.string.object_mode_21).equals(voiceText)) {
                            index = 20;
                        }

                        // index is only compared with -1. Any object mode match returns here, so
                        // speed changes already written to irState get no frame and no refresh.
                        if (index != -1) {
                            return;
                        }
                    }

                    // airflow direction is recognised but not applied
                    voiceText = _xmlObj.getOperation();
                    // Trimmed operation text is compared against the five direction strings, and
                    // every branch is empty.
                    if (voiceText != null) {
                        voiceText = voiceText.trim();
                        if (activity.getString(R.string.object_airflow_direction_1).equals(voiceText) || 
                            activity.getString(R.string.object_airflow_direction_2).equals(voiceText)) {
                        } else if (activity.getString(R.string.object_airflow_direction_3).equals(voiceText) ||
                                   activity.getString(R.string.object_airflow_direction_4).equals(voiceText)) {
                        } else if (activity.getString(R.string.object_airflow_direction_5).equals(voiceText)) {
                        }
                    }

                    voiceText = _xmlObj.getSubject();
                    if (voiceText != null) {
                        voiceText = voiceText.trim();
                    }

                    // Temperature is skipped in encoding 5, the encoding the fan phrase sets.
                    if (5 != activity.irState.encoding) {
                        voiceText = _xmlObj.getTemperature();
                        if (voiceText != null) {
                            voiceText = voiceText.trim();
                            // An empty or whitespace-only temperature is ignored.
                            if (voiceText.length() > 0) {
                                // headerCode is the base for relative steps. "++" and "--" move it
                                // by 2, and "+" and "-" by 1. For example, headerCode 24 with "++"
                                // gives 26.
                                if ("++".equals(voiceText)) {
                                    double v = activity.irState.headerCode + 2;
                                    activity.setTempFromDouble(v);
                                } else if ("--".equals(voiceText)) {
                                    double v = activity.irState.headerCode - 2;
                                    activity.setTempFromDouble(v);
                                } else if ("+".equals(voiceText)) {
                                    double v = activity.irState.headerCode + 1;
                                    activity.setTempFromDouble(v);
                                } else if ("-".equals(voiceText)) {
                                    double v = activity.irState.headerCode - 1;
                                    activity.setTempFromDouble(v);
                                } else if (voiceText.charAt(0) == '+' || voiceText.charAt(0) == '-') {
                                    String num = voiceText.substring(1, voiceText.length());
                                    double offset = 0;
                                    double v = activity.irState.headerCode;
                                    if (num != null && num.length() > 0) {
                                        try {
                                            offset = Double.parseDouble(num);
                                        } catch (NumberFormatException e) {
                                        }
                                    }

                                    if (voiceText.charAt(0) == '+') {
                                        v += offset;
                                    } else {
                                        v -= offset;
                                    }
                                    activity.setTempFromDouble(v);
                                } else {
                                    // Plain text is an absolute temperature: "25" gives 25. Text
                                    // that fails to parse falls back to 26.
                                    double v = 26;
                                    try {
                                        v = Double.parseDouble(voiceText);
                                    } catch (NumberFormatException ex) {
                                    }
                                    activity.setTempFromDouble(v);
                                }
                            }
                        }
                    }
                    // A frame is sent only when mode is 1 or remainingTime is nonzero. Otherwise
                    // the changes reach only the UI.
                    if (activity.irState.mode == 1 || activity.irState.remainingTime != 0) {
                        // The frame is built from irState after every change above and sent at
                        // irState's own carrier frequency.
                        byte[] irFrameBytes = activity.irState.buildFrame();
                        activity.sendIrData(activity.irState.carrierFrequency, irFrameBytes);
                    }
                    // The refresh runs whether or not a frame was sent.
                    activity.refreshUi();
                }

            }
        }
    }


    /**
     * Fragments are appended in list order to whatever recognizedText already holds, and isLast is
     * not read. Each element is cast to RecognizerResult.
     */
    public final void onResults(ArrayList results, boolean isLast) {

        for (int i = 0; i < results.size(); i++) {
            RecognizerResult result = (RecognizerResult) results.get(i);
            activity.recognizedText += result.text;
        }
    }

    public final void onVolumeChanged(int volume) {
    }


    public final void onEndOfSpeech() { }
}

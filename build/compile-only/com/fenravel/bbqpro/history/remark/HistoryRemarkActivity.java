package com.fenravel.bbqpro.history.remark;

import com.fenravel.bbqpro.BaseActivity;

/**
 * Compile-only stand-in: HistoryFormActivity opens history/remark/HistoryRemarkActivity, which is
 * still left out of the build (issue 9 joins it). This root comes first on javac's source path, so
 * the table compiles against this empty screen; delete this file and its pom entry when the real
 * one is joined.
 */
public class HistoryRemarkActivity extends BaseActivity {
}

/*
 * Read-only question and answer text, plus an expanded flag changed through setExpanded that
 * starts closed.
 */
package com.galrirex.app.models;

import java.io.Serializable;

/**
 * A question and its answer; expanded marks an open answer in the list.
 */
public class FaqModel implements Serializable {
    private String question = "";
    private String answer = "";
    private boolean expanded = false;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Each row keeps its own flag, so opening one answer leaves the others as they are.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}

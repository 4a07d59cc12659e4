package com.brivazo.otrafficrules.base;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;
import com.brivazo.otrafficrules.objects.ItemType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Question part shared by every study card: the question, up to four answers, an image, the right
 * answers and the user's picks. Answers are numbered from 1. Subclasses add their own fields,
 * their view type and their Parcel layout.
 */
public abstract class BaseCard implements ItemType, Parcelable {

    @SerializedName("question")
    private String question = "";

    @SerializedName("answers")
    private String[] answers;

    @SerializedName("img")
    private String img = "";

    // Single right answer; used when corrects is empty
    @SerializedName("correct")
    private Integer correct;

    @SerializedName("corrects")
    private ArrayList<Integer> corrects = new ArrayList<>();

    // Last answer picked
    @SerializedName("answerSelect")
    private Integer answerSelect;

    @SerializedName("answerSelects")
    private ArrayList<Integer> answerSelects = new ArrayList<>();

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String[] getAnswers() {
        return answers;
    }

    public void setAnswers(String[] answers) {
        this.answers = answers;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Integer getCorrect() {
        return correct;
    }

    public void setCorrect(Integer correct) {
        this.correct = correct;
    }

    public ArrayList<Integer> getCorrects() {
        return corrects;
    }

    public void setCorrects(ArrayList<Integer> corrects) {
        this.corrects = corrects;
    }

    public Integer getAnswerSelect() {
        return answerSelect;
    }

    public void setAnswerSelect(Integer answerSelect) {
        this.answerSelect = answerSelect;
    }

    public ArrayList<Integer> getAnswerSelects() {
        return answerSelects;
    }

    public void setAnswerSelects(ArrayList<Integer> answerSelects) {
        this.answerSelects = answerSelects;
    }

    /**
     * The right answers: corrects, or the single correct when corrects is empty.
     */
    private HashSet<Integer> rightAnswers() {
        HashSet<Integer> rights = new HashSet<>();
        // A non-empty corrects wins. Example: corrects [] with correct 2 gives {2}. A correct of 0
        // or null means no right answer.
        if (corrects != null) rights.addAll(corrects);
        if (rights.isEmpty() && correct != null && correct > 0) rights.add(correct);
        return rights;
    }

    /**
     * True when answer (1-based) is one of the right answers.
     */
    public boolean answerSelectRight(int answer) {
        // With no right answers this is always false.
        return rightAnswers().contains(answer);
    }

    /**
     * True when the card counts as answered: a wrong answer was picked, or every right answer was.
     */
    public boolean answersSelected() {
        if (answerSelects == null || answerSelects.isEmpty()) return false;
        HashSet<Integer> rights = rightAnswers();
        for (Integer select : answerSelects) {
            // Any wrong pick ends the card at once. Example: with rights {1,3}, picks [1] give
            // false, [2] give true and [1,3] give true.
            if (!rights.contains(select)) return true;
        }
        return answerSelects.containsAll(rights);
    }

    /**
     * True when any answer is picked; an exam shows this without telling right from wrong.
     */
    public boolean isAnswersSelected() {
        return answerSelects != null && !answerSelects.isEmpty();
    }

    /**
     * True when the picks are exactly the right answers.
     */
    public boolean answersSelectRight() {
        if (answerSelects == null || answerSelects.isEmpty()) return false;
        HashSet<Integer> rights = rightAnswers();
        // Compared as sets, so order and repeats in the picks do not matter. With no right answers
        // the result is always false.
        return !rights.isEmpty() && new HashSet<>(answerSelects).equals(rights);
    }

    /**
     * Fills the card from a map Gson made of an untyped JSON object, where numbers are Double and
     * arrays are lists. Absent keys keep the current values.
     */
    public void setFrom(LinkedTreeMap<String, Object> linkedTreeMap) {
        // A present key with a non-string value throws ClassCastException; a null value sets null.
        if (linkedTreeMap.containsKey("question")) question = (String) linkedTreeMap.get("question");
        if (linkedTreeMap.containsKey("img")) img = (String) linkedTreeMap.get("img");
        Object answersValue = linkedTreeMap.get("answers");
        // Answers are replaced only by a list. Numbers come through toString, so 1 becomes "1.0".
        if (answersValue instanceof List) {
            List<?> list = (List<?>) answersValue;
            answers = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                answers[i] = list.get(i) == null ? null : list.get(i).toString();
            }
        }
        // A present key that is null or not a number sets the field to null. intValue truncates,
        // so 2.7 gives 2.
        if (linkedTreeMap.containsKey("correct")) correct = toInteger(linkedTreeMap.get("correct"));
        if (linkedTreeMap.containsKey("answerSelect")) answerSelect = toInteger(linkedTreeMap.get("answerSelect"));
        if (linkedTreeMap.get("corrects") instanceof List) corrects = toIntegerList((List<?>) linkedTreeMap.get("corrects"));
        if (linkedTreeMap.get("answerSelects") instanceof List) answerSelects = toIntegerList((List<?>) linkedTreeMap.get("answerSelects"));
    }

    private static Integer toInteger(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : null;
    }

    private static ArrayList<Integer> toIntegerList(List<?> list) {
        ArrayList<Integer> result = new ArrayList<>();
        for (Object value : list) {
            // Elements that are not numbers are skipped, not kept as null.
            if (value instanceof Number) result.add(((Number) value).intValue());
        }
        return result;
    }
}

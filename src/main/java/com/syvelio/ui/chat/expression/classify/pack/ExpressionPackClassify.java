package com.syvelio.ui.chat.expression.classify.pack;

import com.syvelio.ui.chat.expression.classify.ExpressionClassify;

import java.util.ArrayList;

public class ExpressionPackClassify extends ExpressionClassify {

    private ArrayList<ExpressionPackItem> items = new ArrayList<>();

    public ExpressionPackClassify() {
        // Packs start with type 2, while groups use 0. The number is passed as given.
        setType(2);
    }

    public void addItem(ExpressionPackItem item) {
        items.add(item);
    }

    public ExpressionPackItem getItem(int position) {
        // Throws IndexOutOfBoundsException outside 0 to getChildCount() - 1.
        return items.get(position);
    }

    public int getChildCount() {
        return items.size();
    }
}

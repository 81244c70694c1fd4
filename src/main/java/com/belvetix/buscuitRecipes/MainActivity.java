/*
 * Installs the bundled recipe database, opens it and shows every recipe title as one text row of a
 * vertical list, with a divider drawn under each row. The records are read once in onCreate, and
 * the adapter only reads from that list, so later database changes do not reach the screen. The
 * helper's connection stays open for the life of the activity and is closed in onDestroy.
 */
package com.belvetix.buscuitRecipes;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvetix.buscuitRecipes.helper.DataBaseHelper;
import com.belvetix.buscuitRecipes.models.ItemDetails;
import com.belvetix.buscuitRecipes.utils.DividerItemDecoration;

import java.util.ArrayList;

/**
 * The launcher activity: installs the bundled database on first start and lists every recipe's
 * title, with a divider under each row.
 */
public class MainActivity extends Activity {

    private DataBaseHelper dataBaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBaseHelper = new DataBaseHelper(this);
        // Installing must come before opening, and opening before reading, because getAllRecords
        // reads through the connection that openDatabase sets up.
        dataBaseHelper.createDatabase();
        dataBaseHelper.openDatabase();
        setContentView(R.layout.activity_main);

        // Final so the anonymous adapter can hold it; row positions index straight into this list,
        // so its size and the item count always agree.
        final ArrayList<ItemDetails> items = dataBaseHelper.getAllRecords();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with the parent but attachToRoot false gives the row the parent's
                // layout params while leaving attachment to the RecyclerView; the empty subclass
                // is needed because ViewHolder is abstract.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(items.get(position).getTitle());
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy so the connection is released while the activity is still
        // in a valid state.
        dataBaseHelper.closeDataBase();
        super.onDestroy();
    }
}

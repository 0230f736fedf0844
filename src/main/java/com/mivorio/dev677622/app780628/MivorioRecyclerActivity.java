/*
 * Builds the dashboard screen. onCreate sets the photo_index_main layout, fills its recycler with
 * one row per name from getActivityNames, and logs a Dashboard page view. Each row shows the
 * string resource <name>_activity_title when it exists, or else the bare name. A tap resolves the
 * class <package>.<name> and starts it through IntentLauncher, so the interstitial helper decides
 * when the launch runs. Subclasses may override getActivityNames to list other screens.
 */
package com.mivorio.dev677622.app780628;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Base of the dashboard: lists the app's sections (getActivityNames) by their titles and opens the
 * one tapped.
 */
public abstract class MivorioRecyclerActivity extends AppCompatActivity {

    /**
     * By default the list is the activity_000_classes array. Each entry must be a class name
     * relative to the app's package, using $ for nested classes, for openSection to find it.
     */
    protected String[] getActivityNames() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The grid's layout holds the same two views: the list and the contentAdLayout slot.
        setContentView(R.layout.photo_index_main);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SectionAdapter(getActivityNames()));
        Analytics.trackPageView("Dashboard");
    }

    private void openSection(String name) {
        try {
            // getPackageName returns the application id, so the lookup finds a screen only while
            // that id matches the screens' Java package.
            IntentLauncher.launch(this, new Intent(this, Class.forName(getPackageName() + "." + name)));
        } catch (ClassNotFoundException e) {
        }
    }

    private final class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final String[] names;

        SectionAdapter(String[] names) {
            this.names = names;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // simple_list_item_1 is a single TextView, which is why onBindViewHolder casts
            // itemView to TextView.
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            // An anonymous subclass because RecyclerView.ViewHolder is abstract; no extra fields
            // are needed.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final String name = names[position];
            // getIdentifier returns 0 when no such string exists. Example: the name Gallery144943
            // looks up Gallery144943_activity_title, and if that is missing the row shows
            // Gallery144943.
            int titleId = getResources().getIdentifier(name + "_activity_title", "string", getPackageName());
            ((TextView) holder.itemView).setText(titleId != 0 ? getString(titleId) : name);
            // The listener is replaced on every bind, so a recycled row opens the section now at
            // its position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSection(name);
                }
            });
        }

        @Override
        public int getItemCount() {
            return names.length;
        }
    }
}

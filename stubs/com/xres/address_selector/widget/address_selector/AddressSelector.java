// Stand-in for the address selector's AddressSelector (com.xres.address_selector; no artifact known,
// not served): a dialog that walks the region tree it is given, province -> city -> area -> street,
// and hands the full choice to the listener.
package com.xres.address_selector.widget.address_selector;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class AddressSelector {
    private final Context context;
    private final List<Province> provinces;
    private OnAddressSelectedListener listener;
    private Dialog dialog;

    public AddressSelector(Context context, List<Province> provinces) {
        this.context = context;
        this.provinces = provinces;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog = new Dialog(context);
        ListView list = new ListView(context);
        dialog.setContentView(list);
        showLevel(list, new ArrayList<>(provinces), new Region[4], 0);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showLevel(ListView list, List<? extends Region> regions, Region[] chosen, int level) {
        List<String> names = new ArrayList<>();
        for (Region region : regions) {
            names.add(region.getName());
        }
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Region picked = regions.get(position);
            chosen[level] = picked;
            if (level < 3) {
                showLevel(list, picked.children, chosen, level + 1);
            } else if (listener != null) {
                listener.onAddressSelected(this, (Province) chosen[0], (City) chosen[1], (Area) chosen[2], (Street) chosen[3]);
            }
        });
    }

    public interface OnAddressSelectedListener {
        void onAddressSelected(AddressSelector selector, Province province, City city, Area area, Street street);
    }

    public static class Region {
        private final String name;
        final List<? extends Region> children;

        Region(String name, List<? extends Region> children) {
            this.name = name;
            this.children = children != null ? children : new ArrayList<Region>();
        }

        public String getName() {
            return name;
        }
    }

    public static class Province extends Region {
        public Province(String name, List<City> cities) {
            super(name, cities);
        }
    }

    public static class City extends Region {
        public City(String name, List<Area> areas) {
            super(name, areas);
        }
    }

    public static class Area extends Region {
        public Area(String name, List<Street> streets) {
            super(name, streets);
        }
    }

    public static class Street extends Region {
        public Street(String name) {
            super(name, null);
        }
    }
}

/*
 * Shows one image page. newInstance stores the image number string in the fragment's argument
 * Bundle, onCreate reads it back into imageNumber, and onCreateView inflates the layout and swaps
 * the ImageView's drawable to match. Because the value travels in the arguments rather than
 * through a constructor, the framework can rebuild the fragment with the same number through the
 * empty constructor.
 */
package com.galvitro.Voice.Search.Explorerit.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.suza.pocket.search.multilangagues.talk2k19.R;

public class FirstImageFragment extends Fragment {


     private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String imageNumber;

    private String mParam2;

    View view;

    public FirstImageFragment() {
        // Required empty public constructor
    }

    ImageView imageViewTop;

    /**
     * imageNumber picks the image: "1" to "4" map to p1 to p4, and any other value leaves the
     * layout's own image.
     */
    public static FirstImageFragment newInstance(String imageNumber) {
        FirstImageFragment fragment = new FirstImageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, imageNumber);
         fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imageNumber = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

           // Passing false for attachToRoot leaves attaching the returned view to the fragment
           // manager.
           view  =  inflater.inflate(R.layout.fragment_firstimage, container, false);
           imageViewTop = view.findViewById(R.id.imageViewTop);

        // matches treats its argument as a regular expression, and a bare digit matches only the
        // whole string, so "1" picks p1 while "10" or " 1" picks nothing. imageNumber has to be
        // non-null here, and only newInstance sets it, so the fragment must be created through
        // that method.
        if(imageNumber.matches("1")){

            imageViewTop.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.p1));
        }
        else   if(imageNumber.matches("2")){

            imageViewTop.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.p2));
        }
        else   if(imageNumber.matches("3")){

            imageViewTop.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.p3));
        }
        else   if(imageNumber.matches("4")){

            imageViewTop.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.p4));
        }



        return view;
    }


}

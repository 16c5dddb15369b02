/*
 * Supplies placeholder content: filler text at five lengths, fixed image address strings, and fake
 * contact records. Each text method builds its own local array on every call, makes a new Random
 * and returns one entry, so these calls share no state and can run in any order. A Person draws
 * one random position and reads that same position from four parallel static arrays of contact
 * data, then derives an email from the chosen name. The static arrays are handed out by getters
 * that return the arrays themselves, so every caller and every new Person read the same storage.
 */
package com.galrirex.app.utils;

import java.io.Serializable;
import java.util.Random;

/**
 * All members are static. Nothing keeps state between calls except the four contact arrays and the
 * image array, which are only read here.
 */
public class Faker {
    /**
     * Returns a random short line of text.
     */
    public static String getSingleLineText() {
        // The array is rebuilt each time the method runs. Its 15 entries are short phrases with no
        // closing period.
        String[] singleLines = {"Lorem ipsum dolor sit amet",
                "Ut enim ad minim veniam",
                "Duis aute irure dolor",
                "Excepteur sint occaecat",
                "Et leo duis ut diam",
                "Quis lectus nulla",
                "Tincidunt lobortis feugiat",
                "Aliquet nec ullam",
                "Bibendum ut tristique",
                "Mattis aliquam faucibus",
                "In vitae turpis massa",
                "Malesuada fames",
                "Facilisi etiam",
                "Lobortis scelerisque",
                "Congue eu consequat"
        };

        // nextInt(bound) returns a value from 0 up to bound minus one. With 15 entries the bound
        // is 14, so the index lies in 0..13. The array must keep at least two entries: with one
        // entry the bound would be 0, and nextInt throws IllegalArgumentException for a bound of
        // 0.
        return singleLines[new Random().nextInt(singleLines.length - 1)];
    }

    /**
     * Returns a random full sentence of text.
     */
    public static String getMoreThanOneLineText() {
        // Ten entries, each ending in a period. The last entry holds two sentences, so a caller
        // cannot assume exactly one sentence.
        String[] moreThanOneLines = {"Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
                "Ligula ullamcorper malesuada proin libero nunc consequat interdum.",
                "Etiam non quam lacus suspendisse faucibus interdum.",
                "Placerat vestibulum lectus mauris ultrices eros.",
                "Pulvinar pellentesque habitant morbi tristique senectus et netus et malesuada.",
                "Pellentesque diam volutpat commodo sed egestas egestas fringilla phasellus.",
                "Mi proin sed libero enim sed faucibus turpis in eu.",
                "Viverra aliquet eget sit amet tellus cras adipiscing.",
                "Nunc lobortis mattis aliquam faucibus purus in massa.",
                "Ut pharetra sit amet aliquam id diam. Et leo duis ut diam quam nulla porttitor massa."};

        // Same selection as the single-line method. The bound is 10 - 1 = 9, so the index is 0..8.
        // A new Random is made on every call, so the sequence of picks cannot be reproduced from a
        // seed.
        return moreThanOneLines[new Random().nextInt(moreThanOneLines.length - 1)];
    }


    /**
     * Returns a random short paragraph of text.
     */
    public static String getSmallParagraphText() {
        // Ten entries of two to four sentences each. This local is named articles, like the one in
        // getArticleText, but the two are separate arrays.
        String[] articles = {
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ligula ullamcorper malesuada proin libero nunc consequat interdum.",
                "Consequat nisl vel pretium lectus quam id leo in. Etiam non quam lacus suspendisse faucibus interdum. Placerat vestibulum lectus mauris ultrices eros.",
                "Pulvinar pellentesque habitant morbi tristique senectus et netus et malesuada. Congue eu consequat ac felis donec et odio pellentesque.",
                "In egestas erat imperdiet sed euismod nisi. Pellentesque diam volutpat commodo sed egestas egestas fringilla phasellus.",
                "Mi proin sed libero enim sed faucibus turpis in eu. Est lorem ipsum dolor sit amet consectetur adipiscing elit pellentesque.",
                "Sed egestas egestas fringilla phasellus. Mi in nulla posuere sollicitudin. Sit amet facilisis magna etiam. Eu nisl nunc mi ipsum faucibus vitae aliquet nec.",
                "Viverra aliquet eget sit amet tellus cras adipiscing. Nunc lobortis mattis aliquam faucibus purus in massa. Ut pharetra sit amet aliquam id diam.",
                "Et leo duis ut diam quam nulla porttitor massa. Porttitor lacus luctus accumsan tortor posuere ac. Quis lectus nulla at volutpat diam ut venenatis.",
                "Proin sagittis nisl rhoncus mattis rhoncus urna neque viverra. Magna sit amet purus gravida quis blandit. Felis donec et odio pellentesque diam volutpat",
                "Tincidunt lobortis feugiat vivamus at augue eget. Nisl nunc mi ipsum faucibus. Aliquet nec ullamcorper sit amet risus. Elit pellentesque habitant morbi tristique senectus et netus et malesuada."};

        // The bound is 10 - 1 = 9, so the chosen entry is one of positions 0..8.
        return articles[new Random().nextInt(articles.length - 1)];
    }

    /**
     * Returns a random long paragraph of text.
     */
    public static String getLongParagraphText() {
        // Ten entries of several sentences. Many reuse whole sentences from other entries, so two
        // calls can return overlapping text even when they pick different positions.
        String[] longParagraphs = {
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ligula ullamcorper malesuada proin libero nunc consequat interdum. Consequat nisl vel pretium lectus quam id leo in. Etiam non quam lacus suspendisse faucibus interdum. Placerat vestibulum lectus mauris ultrices eros. Pulvinar pellentesque habitant morbi tristique senectus et netus et malesuada. Congue eu consequat ac felis donec et odio pellentesque. In egestas erat imperdiet sed euismod nisi. Pellentesque diam volutpat commodo sed egestas egestas fringilla phasellus.",
                "Consequat nisl vel pretium lectus quam id leo in. Etiam non quam lacus suspendisse faucibus interdum. Placerat vestibulum lectus mauris ultrices eros. Pulvinar pellentesque habitant morbi tristique senectus et netus et malesuada. Congue eu consequat ac felis donec et odio pellentesque. In egestas erat imperdiet sed euismod nisi. Pellentesque diam volutpat commodo sed egestas egestas fringilla phasellus. Mi proin sed libero enim sed faucibus turpis in eu. Est lorem ipsum dolor sit amet consectetur adipiscing elit pellentesque.",
                "Congue eu consequat ac felis donec et odio pellentesque. In egestas erat imperdiet sed euismod nisi. Pellentesque diam volutpat commodo sed egestas egestas fringilla phasellus. Mi proin sed libero enim sed faucibus turpis in eu. Est lorem ipsum dolor sit amet consectetur adipiscing elit pellentesque. Sed egestas egestas fringilla phasellus. Mi in nulla posuere sollicitudin. Sit amet facilisis magna etiam. Eu nisl nunc mi ipsum faucibus vitae aliquet nec.",
                "Mi proin sed libero enim sed faucibus turpis in eu. Est lorem ipsum dolor sit amet consectetur adipiscing elit pellentesque. Sed egestas egestas fringilla phasellus. Mi in nulla posuere sollicitudin. Sit amet facilisis magna etiam. Eu nisl nunc mi ipsum faucibus vitae aliquet nec. Viverra aliquet eget sit amet tellus cras adipiscing. Nunc lobortis mattis aliquam faucibus purus in massa. Ut pharetra sit amet aliquam id diam.",
                "Etiam non quam lacus suspendisse faucibus interdum. Placerat vestibulum lectus mauris ultrices eros. Pulvinar pellentesque habitant morbi tristique senectus et netus et malesuada. Congue eu consequat ac felis donec et odio pellentesque. In egestas erat imperdiet sed euismod nisi. Pellentesque diam volutpat commodo sed egestas egestas fringilla phasellus.",
                "Et leo duis ut diam quam nulla porttitor massa. Porttitor lacus luctus accumsan tortor posuere ac. Quis lectus nulla at volutpat diam ut venenatis. Proin sagittis nisl rhoncus mattis rhoncus urna neque viverra. Magna sit amet purus gravida quis blandit. Felis donec et odio pellentesque diam volutpat.",
                "Quis lectus nulla at volutpat diam ut venenatis. Proin sagittis nisl rhoncus mattis rhoncus urna neque viverra. Magna sit amet purus gravida quis blandit. Felis donec et odio pellentesque diam volutpat. Tincidunt lobortis feugiat vivamus at augue eget. Nisl nunc mi ipsum faucibus. Aliquet nec ullamcorper sit amet risus. Elit pellentesque habitant morbi tristique senectus et netus et malesuada. Tristique senectus et netus et. Bibendum ut tristique et egestas quis ipsum suspendisse ultrices gravida.",
                "Felis donec et odio pellentesque diam volutpat. Tincidunt lobortis feugiat vivamus at augue eget. Nisl nunc mi ipsum faucibus. Aliquet nec ullamcorper sit amet risus. Elit pellentesque habitant morbi tristique senectus et netus et malesuada. Tristique senectus et netus et. Bibendum ut tristique et egestas quis ipsum suspendisse ultrices gravida. Mattis aliquam faucibus purus in massa. Turpis egestas sed tempus urna et pharetra pharetra massa. Sed egestas egestas fringilla phasellus faucibus scelerisque eleifend donec pretium.",
                "Proin sagittis nisl rhoncus mattis rhoncus urna neque viverra. Magna sit amet purus gravida quis blandit. Felis donec et odio pellentesque diam volutpat. Tincidunt lobortis feugiat vivamus at augue eget. Nisl nunc mi ipsum faucibus. Aliquet nec ullamcorper sit amet risus. Elit pellentesque habitant morbi tristique senectus et netus et malesuada. Tristique senectus et netus et. Bibendum ut tristique et egestas quis ipsum suspendisse ultrices gravida. Mattis aliquam faucibus purus in massa. Turpis egestas sed tempus urna et pharetra pharetra massa. Sed egestas egestas fringilla phasellus faucibus scelerisque eleifend donec pretium.",
                "In vitae turpis massa sed. Porta lorem mollis aliquam ut porttitor leo a. Eget duis at tellus at urna condimentum mattis. Et magnis dis parturient montes nascetur ridiculus. Congue eu consequat ac felis. Maecenas pharetra convallis posuere morbi leo urna molestie at elementum. Gravida quis blandit turpis cursus in. Lobortis scelerisque fermentum dui faucibus in ornare quam. Facilisi etiam dignissim diam quis enim. Proin nibh nisl condimentum id."
        };

        // The bound is 9, so the index is 0..8, chosen the same way as in the shorter text
        // methods.
        return longParagraphs[new Random().nextInt(longParagraphs.length - 1)];
    }

    /**
     * Returns a random article of several paragraphs.
     */
    public static String getArticleText() {
        // Six entries, each holding two to five paragraphs separated by "\n\n". A caller that
        // splits on a blank line gets the paragraphs back one by one. A single-line view shows the
        // breaks as line breaks, not as spaces.
        String[] articles = {
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ligula ullamcorper malesuada proin libero nunc consequat interdum. Consequat nisl vel pretium lectus quam id leo in. Etiam non quam lacus suspendisse faucibus interdum. Placerat vestibulum lectus mauris ultrices eros. Pulvinar pellentesque habitant morbi tristique senectus et netus et malesuada. Congue eu consequat ac felis donec et odio pellentesque. In egestas erat imperdiet sed euismod nisi. Pellentesque diam volutpat commodo sed egestas egestas fringilla phasellus. Mi proin sed libero enim sed faucibus turpis in eu. Est lorem ipsum dolor sit amet consectetur adipiscing elit pellentesque. Sed egestas egestas fringilla phasellus. Mi in nulla posuere sollicitudin. Sit amet facilisis magna etiam. Eu nisl nunc mi ipsum faucibus vitae aliquet nec. Viverra aliquet eget sit amet tellus cras adipiscing. Nunc lobortis mattis aliquam faucibus purus in massa. Ut pharetra sit amet aliquam id diam.\n\nEt leo duis ut diam quam nulla porttitor massa. Porttitor lacus luctus accumsan tortor posuere ac. Quis lectus nulla at volutpat diam ut venenatis. Proin sagittis nisl rhoncus mattis rhoncus urna neque viverra. Magna sit amet purus gravida quis blandit. Felis donec et odio pellentesque diam volutpat. Tincidunt lobortis feugiat vivamus at augue eget. Nisl nunc mi ipsum faucibus. Aliquet nec ullamcorper sit amet risus. Elit pellentesque habitant morbi tristique senectus et netus et malesuada. Tristique senectus et netus et. Bibendum ut tristique et egestas quis ipsum suspendisse ultrices gravida. Mattis aliquam faucibus purus in massa. Turpis egestas sed tempus urna et pharetra pharetra massa. Sed egestas egestas fringilla phasellus faucibus scelerisque eleifend donec pretium.\n\nIn vitae turpis massa sed. Porta lorem mollis aliquam ut porttitor leo a. Eget duis at tellus at urna condimentum mattis. Et magnis dis parturient montes nascetur ridiculus. Congue eu consequat ac felis. Maecenas pharetra convallis posuere morbi leo urna molestie at elementum. Gravida quis blandit turpis cursus in. Lobortis scelerisque fermentum dui faucibus in ornare quam. Facilisi etiam dignissim diam quis enim. Proin nibh nisl condimentum id. Purus sit amet volutpat consequat. Malesuada fames ac turpis egestas sed tempus urna. Arcu non odio euismod lacinia at quis risus. Amet dictum sit amet justo donec enim diam vulputate.\n\nMorbi tincidunt ornare massa eget egestas purus viverra. Tortor at auctor urna nunc. Amet aliquam id diam maecenas ultricies mi eget mauris pharetra. Sit amet commodo nulla facilisi nullam vehicula ipsum a. Risus in hendrerit gravida rutrum quisque non. At augue eget arcu dictum varius duis at. Ut tellus elementum sagittis vitae et. Enim sit amet venenatis urna cursus. Consequat id porta nibh venenatis. Nunc consequat interdum varius sit amet mattis vulputate enim nulla. Donec enim diam vulputate ut pharetra sit amet aliquam id. Et pharetra pharetra massa massa. Iaculis nunc sed augue lacus viverra vitae congue. Condimentum id venenatis a condimentum vitae sapien. Commodo elit at imperdiet dui accumsan sit amet. Adipiscing enim eu turpis egestas pretium aenean pharetra. Consequat nisl vel pretium lectus quam id leo in vitae.\n\nFringilla phasellus faucibus scelerisque eleifend donec pretium vulputate sapien. Sem integer vitae justo eget magna fermentum iaculis eu. Quis hendrerit dolor magna eget est lorem ipsum dolor sit. Nibh sit amet commodo nulla facilisi nullam vehicula. Donec pretium vulputate sapien nec sagittis. Massa tincidunt nunc pulvinar sapien et ligula ullamcorper malesuada proin. Commodo quis imperdiet massa tincidunt nunc. Vulputate eu scelerisque felis imperdiet proin fermentum leo vel. Non nisi est sit amet facilisis magna. Morbi non arcu risus quis varius quam quisque id. Nascetur ridiculus mus mauris vitae ultricies leo integer. Nullam ac tortor vitae purus.",
                "Penatibus et magnis dis parturient montes nascetur ridiculus mus. Vestibulum lorem sed risus ultricies tristique nulla. Diam in arcu cursus euismod quis viverra nibh cras. Nec sagittis aliquam malesuada bibendum arcu. Lectus quam id leo in vitae turpis. Egestas pretium aenean pharetra magna ac placerat vestibulum lectus mauris. Scelerisque felis imperdiet proin fermentum leo vel orci porta non. Eget duis at tellus at urna condimentum mattis pellentesque id. Elementum eu facilisis sed odio morbi quis commodo. Et molestie ac feugiat sed lectus. Pellentesque pulvinar pellentesque habitant morbi tristique senectus et netus. Consectetur a erat nam at lectus urna. Nibh cras pulvinar mattis nunc sed blandit libero. Blandit turpis cursus in hac habitasse platea dictumst quisque. Quam quisque id diam vel quam elementum pulvinar etiam. Mauris ultrices eros in cursus turpis massa. Nisi est sit amet facilisis magna etiam. Gravida dictum fusce ut placerat orci. Tellus mauris a diam maecenas sed enim. Gravida cum sociis natoque penatibus et magnis dis parturient.\n\nSuspendisse ultrices gravida dictum fusce ut. Pellentesque habitant morbi tristique senectus. Enim blandit volutpat maecenas volutpat blandit aliquam etiam erat velit. Elementum nisi quis eleifend quam adipiscing vitae. Id consectetur purus ut faucibus pulvinar elementum integer enim. Mauris in aliquam sem fringilla ut morbi tincidunt. Sit amet nisl purus in. Quis vel eros donec ac odio. Egestas fringilla phasellus faucibus scelerisque. Interdum posuere lorem ipsum dolor sit amet consectetur adipiscing elit. Sagittis aliquam malesuada bibendum arcu vitae elementum. Nunc id cursus metus aliquam eleifend mi in. Id interdum velit laoreet id. At urna condimentum mattis pellentesque id nibh tortor. Purus sit amet volutpat consequat mauris. Tellus integer feugiat scelerisque varius morbi. Nec feugiat in fermentum posuere urna nec tincidunt praesent. Et netus et malesuada fames ac turpis. Sit amet consectetur adipiscing elit duis tristique sollicitudin nibh.\n\nCongue eu consequat ac felis donec. Rhoncus est pellentesque elit ullamcorper dignissim cras tincidunt lobortis. Non tellus orci ac auctor. Ipsum dolor sit amet consectetur adipiscing. Consectetur adipiscing elit duis tristique. Odio ut sem nulla pharetra diam sit amet. Arcu ac tortor dignissim convallis. Nibh venenatis cras sed felis eget velit aliquet. Fames ac turpis egestas sed tempus urna et. Vitae turpis massa sed elementum tempus. Consectetur libero id faucibus nisl tincidunt eget nullam non.\n\nAugue interdum velit euismod in pellentesque massa placerat duis. Elit ullamcorper dignissim cras tincidunt lobortis feugiat vivamus. Sed felis eget velit aliquet sagittis id consectetur purus ut. Nec feugiat in fermentum posuere urna nec tincidunt. Ac auctor augue mauris augue. In metus vulputate eu scelerisque felis imperdiet. Mi proin sed libero enim sed faucibus. Eget velit aliquet sagittis id consectetur purus. Urna porttitor rhoncus dolor purus. Ultricies lacus sed turpis tincidunt id aliquet risus feugiat. Viverra adipiscing at in tellus integer feugiat. Sit amet venenatis urna cursus eget nunc scelerisque viverra. Egestas tellus rutrum tellus pellentesque eu tincidunt tortor.",
                "Rhoncus est pellentesque elit ullamcorper dignissim cras tincidunt lobortis feugiat. Fermentum dui faucibus in ornare. Sapien nec sagittis aliquam malesuada bibendum. Mauris pellentesque pulvinar pellentesque habitant morbi tristique. Lobortis scelerisque fermentum dui faucibus in ornare quam. Viverra adipiscing at in tellus integer. Quis auctor elit sed vulputate mi sit amet mauris commodo. Laoreet id donec ultrices tincidunt arcu. Sed risus pretium quam vulputate dignissim suspendisse in est. Duis ultricies lacus sed turpis tincidunt. Neque convallis a cras semper auctor neque vitae tempus. Purus gravida quis blandit turpis cursus in hac habitasse. Faucibus scelerisque eleifend donec pretium vulputate sapien nec. Aenean vel elit scelerisque mauris pellentesque pulvinar pellentesque habitant morbi. Tristique magna sit amet purus gravida quis.\n\nTellus pellentesque eu tincidunt tortor aliquam nulla facilisi cras. Ultrices gravida dictum fusce ut. Id cursus metus aliquam eleifend mi in nulla posuere. Massa tempor nec feugiat nisl pretium. Consectetur a erat nam at. Adipiscing commodo elit at imperdiet dui. Mattis nunc sed blandit libero. Tristique senectus et netus et malesuada fames. Enim neque volutpat ac tincidunt vitae semper quis. Sapien pellentesque habitant morbi tristique senectus et netus et. Cras sed felis eget velit. Netus et malesuada fames ac turpis egestas. Orci eu lobortis elementum nibh tellus molestie nunc non. Vel risus commodo viverra maecenas accumsan lacus vel.\n\nPharetra pharetra massa massa ultricies mi quis hendrerit dolor. Vestibulum morbi blandit cursus risus at ultrices mi. Eu mi bibendum neque egestas congue quisque egestas diam in. Neque vitae tempus quam pellentesque nec nam. Augue interdum velit euismod in. Est ante in nibh mauris cursus mattis. At quis risus sed vulputate. Molestie ac feugiat sed lectus vestibulum mattis ullamcorper velit sed. Arcu bibendum at varius vel pharetra. Fermentum et sollicitudin ac orci. Adipiscing diam donec adipiscing tristique risus. Cursus mattis molestie a iaculis at erat. Semper risus in hendrerit gravida rutrum. Dui nunc mattis enim ut tellus. Et netus et malesuada fames ac. Facilisis volutpat est velit egestas.",
                "Ornare suspendisse sed nisi lacus sed viverra tellus in hac. Non consectetur a erat nam at lectus. Purus sit amet luctus venenatis. Euismod lacinia at quis risus sed vulputate. Elementum curabitur vitae nunc sed velit. Quam lacus suspendisse faucibus interdum posuere lorem ipsum. Iaculis eu non diam phasellus vestibulum lorem. A arcu cursus vitae congue. Ut diam quam nulla porttitor massa id neque. Lorem mollis aliquam ut porttitor leo a diam sollicitudin tempor. Eget duis at tellus at urna. Fringilla phasellus faucibus scelerisque eleifend donec.\n\nPlatea dictumst quisque sagittis purus sit amet volutpat. Proin sagittis nisl rhoncus mattis rhoncus urna neque viverra justo. Ut ornare lectus sit amet est placerat in egestas. Commodo quis imperdiet massa tincidunt nunc pulvinar sapien et. Nunc lobortis mattis aliquam faucibus purus. Sed lectus vestibulum mattis ullamcorper velit sed ullamcorper. Id nibh tortor id aliquet lectus proin nibh nisl condimentum. A condimentum vitae sapien pellentesque habitant morbi tristique senectus. Scelerisque in dictum non consectetur a. Tempor nec feugiat nisl pretium fusce id velit ut tortor. Dictum at tempor commodo ullamcorper a lacus vestibulum sed arcu. Id diam maecenas ultricies mi eget mauris. Mi quis hendrerit dolor magna eget est lorem ipsum dolor. Vitae semper quis lectus nulla at volutpat diam ut. Viverra vitae congue eu consequat ac. Vel pretium lectus quam id. Cras pulvinar mattis nunc sed.\n\nUt consequat semper viverra nam libero justo laoreet. Sit amet dictum sit amet justo. A erat nam at lectus urna duis convallis. Orci porta non pulvinar neque laoreet suspendisse interdum. Interdum velit euismod in pellentesque massa placerat duis ultricies lacus. Tincidunt id aliquet risus feugiat in ante metus dictum. Fermentum dui faucibus in ornare quam. Ullamcorper a lacus vestibulum sed arcu non odio euismod lacinia. Id interdum velit laoreet id donec ultrices tincidunt. Purus gravida quis blandit turpis cursus in.",
                "Venenatis cras sed felis eget velit aliquet sagittis id. At risus viverra adipiscing at in tellus. Aenean vel elit scelerisque mauris pellentesque pulvinar. Sed sed risus pretium quam vulputate dignissim. Sit amet mattis vulputate enim nulla aliquet porttitor. At tempor commodo ullamcorper a lacus vestibulum. Tincidunt ornare massa eget egestas purus viverra accumsan in nisl. Leo in vitae turpis massa. Porttitor eget dolor morbi non arcu risus quis varius. Risus viverra adipiscing at in. Praesent tristique magna sit amet purus gravida quis.\n\nDiam vel quam elementum pulvinar etiam. Arcu felis bibendum ut tristique et egestas quis ipsum. Leo vel orci porta non pulvinar neque laoreet suspendisse. Elit at imperdiet dui accumsan sit amet nulla facilisi. Nulla posuere sollicitudin aliquam ultrices. Urna porttitor rhoncus dolor purus non enim praesent. Dignissim suspendisse in est ante. Adipiscing bibendum est ultricies integer quis auctor elit. Amet consectetur adipiscing elit ut aliquam purus sit. Egestas dui id ornare arcu. Aliquam eleifend mi in nulla posuere sollicitudin aliquam ultrices sagittis. Pretium quam vulputate dignissim suspendisse. Aliquam sem et tortor consequat id porta. Non arcu risus quis varius quam quisque id diam. Ipsum nunc aliquet bibendum enim. Non enim praesent elementum facilisis. Nunc eget lorem dolor sed viverra ipsum nunc aliquet. Phasellus faucibus scelerisque eleifend donec pretium vulputate sapien nec. Blandit aliquam etiam erat velit scelerisque. Ultricies mi eget mauris pharetra et."
        };
        // The bound is 6 - 1 = 5, so the index is 0..4.
        return articles[new Random().nextInt(articles.length - 1)];
    }

    /**
     * Returns the URL of a random portrait image.
     */
    public static String getRandomPortraitImage() {
        // Returns the same constant string on every call and makes no random choice locally. The
        // 220x320 path segment and the query words are fixed inside the string.
        return "https://source.unsplash.com/random/220x320/?photography,nature,person";
    }

    /**
     * Landscape image URLs, picked by index.
     */
    private static final String[] landscapeImages = {
            "https://i.pinimg.com/originals/20/1d/8c/201d8cbefaf236f56dea366d1691da01.gif",
            "https://cdn.pixabay.com/photo/2015/12/01/20/28/road-1072823__340.jpg",
            "https://images.unsplash.com/photo-1604537529428-15bcbeecfe4d?ixid=MnwxMjA3fDF8MHxzZWFyY2h8MXx8bmF0dXJhbHxlbnwwfHwwfHw%3D&ixlib=rb-1.2.1&w=1000&q=80",
            "https://images.unsplash.com/photo-1488426862026-3ee34a7d66df?ixid=MnwxMjA3fDB8MHxwaG90by1wYWdlfHx8fGVufDB8fHx8&ixlib=rb-1.2.1&auto=format&fit=crop&w=634&q=80",
            "https://www.happybrainscience.com/wp-content/uploads/2017/07/derwent-morning-Cropped.jpg",
            "https://www.treehugger.com/thmb/GPjiQZfyXMsbdakVm-8t2Ww2HxQ=/889x667/smart/filters:no_upscale()/__opt__aboutcom__coeus__resources__content_migration__mnn__images__2018__06__nature-phpoto-day-squirrel-6b50719b524c4ecbb3152a32baa38367.jpg",
            "https://www.americanforests.org/wp-content/uploads/2017/03/Nature-Photography-Tips.jpg",
            "https://cdn.naturettl.com/wp-content/uploads/2017/07/22013347/start-here-lead.jpg",
            "https://c4.wallpaperflare.com/wallpaper/362/276/920/nature-4k-pc-full-hd-wallpaper-preview.jpg",
            "https://img.hebus.com/hebus_2019/02/03/preview/1549191190_12117.jpg",
            "https://specials-images.forbesimg.com/imageserve/5dd6e3cfe0af7b0006b1f039/960x0.jpg?fit=scale",
            "https://static.boredpanda.com/blog/wp-content/uploads/2014/10/national-geographic-photo-contest-2014-photography-21.jpg",
            "https://wallpapershome.com/images/pages/ico_h/23277.jpg",
            "https://i.pinimg.com/originals/5e/65/20/5e6520289b44e11a9e74363c18ce3ee1.jpg",
            "https://live.staticflickr.com/4245/35423497105_c40c835482_b.jpg",
            "https://loveincorporated.blob.core.windows.net/contentimages/gallery/03211459-0607-4d07-8a6c-9966e3820a7d-Mount-Kirkjufell-Iceland.jpg",
    };

    /**
     * Returns the entry at the given position, with no random step and no range check. With 16
     * entries, valid indexes are 0..15: index 3 gives the fourth address, and 16 or any negative
     * value throws ArrayIndexOutOfBoundsException.
     */
    public static String getRandomLandscapeImage(int index) {
        return landscapeImages[index];
    }

    /**
     * Like the portrait method, this returns one fixed string every time and takes no arguments.
     */
    public static String getRandomImage() {
        return "https://source.unsplash.com/random";
    }

    /**
     * Each call builds a new, independent Person. The Person constructor is private, so outside
     * this class this method is the only way to get one.
     */
    public static Person getPerson() {
        return new Person();
    }


    /**
     * Works as an immutable record: all six fields are final Strings set once in the constructor,
     * and the class exposes only getters. Because every field is a String, Java serialization can
     * write the whole object.
     */
    public static class Person implements Serializable {

        private final String name;
        private final String address;
        /**
         * This field is not read from a table. It is derived from the chosen name in the
         * constructor.
         */
        private final String emailAddress;
        private final String dob;
        private final String phoneNumber;
        /**
         * This is a constant, not tied to the chosen row.
         */
        private final String profilePic;

        /**
         * Fills the fields in order. name must be set before emailAddress, because the email is
         * built from it.
         */
        private Person() {
            // One index is drawn once and reused for all four tables, so the name, address, birth
            // date and phone number come from the same row. The bound is getNames().length - 1 =
            // 19, so the row is 0..18. The other three tables need at least as many entries as
            // names, or a lookup throws ArrayIndexOutOfBoundsException; all four hold 20 now.
            int randomNumber = new Random().nextInt(getNames().length - 1);
            // Reads through the getter, which returns the shared static array, so any change a
            // caller has written into that array shows up here.
            name = getNames()[randomNumber];
            address = getAddresses()[randomNumber];
            emailAddress = name.replace(" ", "").replace(".", "") + "@email.com";
            // Uses the same row as name, so the birth date stays paired with that name.
            dob = getDobs()[randomNumber];
            // Uses the same row again. Because the phone table has repeated values, this can match
            // another Person's number.
            phoneNumber = getPhoneNumbers()[randomNumber];
            // Every Person gets this identical string, whatever row was drawn.
            profilePic = "https://source.unsplash.com/random/480x480/?face";
        }

        public String getAddress() {
            return address;
        }

        public String getDob() {
            return dob;
        }

        public String getEmailAddress() {
            return emailAddress;
        }

        public String getName() {
            return name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getProfilePic() {
            return profilePic;
        }
    }

    /**
     * Returns the array itself, not a copy. Writing into it changes the names that getPerson and
     * every other caller see. The random bound in the Person constructor comes from this array's
     * length.
     */
    public static String[] getNames() {
        return names;
    }

    /**
     * Row order matters: entry i pairs with entry i of phoneNumbers, dobs and addresses to form
     * one Person. Reordering or removing an entry in only one table breaks the pairing without any
     * error. Many names carry a middle initial with a period, which the email derivation removes.
     */
    private static final String[] names = {
            "Peggy J. Bloomberg",
            "Mike E. Brooks",
            "Connor Keats",
            "Angelina Caird",
            "Madeleine Iverson",
            "Gabriella Beauchamp",
            "Zara Stanbury",
            "Brock England",
            "Betty M. Ferguson",
            "Joe M. Gill",
            "Paul M. Gallo",
            "Mark T. Brown",
            "Gillian R. Eaton",
            "Charles C. Hunter",
            "Roberto D. Brown",
            "Kelly D. Leftwich",
            "Steven M. Hawk",
            "Lindsay S. Elliott",
            "Mark B. Beardsley",
            "Raymond G. Smith"
    };

    /**
     * Returns the shared array as is, the same way getNames does. Callers and Person objects see
     * any write made into it.
     */
    public static String[] getPhoneNumbers() {
        return phoneNumbers;
    }

    /**
     * Some numbers appear at two positions, so two Person objects with different names can share a
     * phone number. Person copies the string at its row and never checks for uniqueness.
     */
    private static final String[] phoneNumbers = {
            "401-620-3471",
            "401-620-3885",
            "217-980-9132",
            "267-960-9868",
            "714-853-1837",
            "985-863-6684",
            "218-967-3909",
            "580-535-4027",
            "403-831-9434",
            "519-473-3928",
            "604-512-9354",
            "902-346-4709",
            "403-517-6901",
            "819-493-1194",
            "519-660-5492",
            "403-517-6901",
            "514-865-9897",
            "514-865-9897",
            "780-736-2592",
            "902-569-2767",
    };

    /**
     * Returns the shared array itself, so it has the same aliasing as the other contact getters.
     */
    public static String[] getDobs() {
        return dobs;
    }

    /**
     * The dates are plain display text in a "Month day, year" form. Nothing in this class parses
     * them, so a change of format only affects code that shows or reads the string.
     */
    private static final String[] dobs = {
            "December 6, 1998",
            "January 9, 1987",
            "June 22, 1989",
            "September 18, 1995",
            "January 28, 1997",
            "September 19, 1995",
            "November 24, 1992",
            "March 15, 1998",
            "November 18, 1986",
            "December 22, 1977",
            "May 8, 1988",
            "January 8, 1978",
            "May 8, 2001",
            "February 8, 1994",
            "June 8, 1996",
            "August 8, 2003",
            "September 8, 1990",
            "March 8, 1997",
            "April 8, 1999",
            "October 3, 1988"
    };

    /**
     * Returns the shared array itself. Person reads it at the same row as the name.
     */
    public static String[] getAddresses() {
        return addresses;
    }

    /**
     * One address appears at two positions, so those rows give the same address under different
     * names. The entries mix two postal-code formats, and the code treats each entry as an opaque
     * string.
     */
    private static final String[] addresses = {
            "3708 Twin House Lane, Springfield, MO 65804",
            "2631 Winding Way, Providence, RI 02908",
            "1226 Little Acres Lane, Macomb, IL 61455",
            "981 Garrett Street, Philadelphia, PA 19108",
            "3045 Wood Street, Pearl River, LA 70452",
            "4663 Post Avenue, Nisswa, MN 56468",
            "1521 Cody Ridge Road, Granite, OK 73547",
            "2536 Maynard Rd, Calgary, AB T2E 6J8",
            "3947 Hyde Park Road, London, ON N6H 3S2",
            "4466 Quayside Dr, New Westminster, BC V3M 6A1",
            "3708 Twin House Lane, Springfield, MO 65804",
            "532 Walsh Street, Thunder Bay, ON P7E 1J5",
            "4177 Granville St, etch Harbour, NS B3V 1K7",
            "1867 11th Ave, Calgary, AB T2P 1M6",
            "423 Gorham Street, London, ON N0N 0N0",
            "2572 Papineau Avenue, Montreal, QC H2K 4J5",
            "1892 47th Avenue, Radway, AB T0A 2V0",
            "219 Jones Road, Hazelbrook, PE C1B 3P4",
            "2192 Burdett Avenue, Victoria, BC V8B 1E2",
            "774 Halsey Avenue, Toronto, ON M3B 2W6"
    };
}
